/*
 * Serializable quiz question holding its answers plus nullable selected and correct answer ids, so
 * either may be unset.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.domain.model.Lesson.QuizActivity.Question")
data class Question(
    val id: String,
    val content: String,
    val explanation: String,
    val answers: List<QuizAnswer>,
    val selectedAnswerId: String?,
    val correctAnswerId: String?,
    val comment: String?
)
