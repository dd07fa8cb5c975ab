/*
 * Lesson section serialized under the name quiz, holding its id, completion flag and questions.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("quiz")
data class QuizActivity(
    override val id: String,
    override val isCompleted: Boolean,
    val questions: List<Question>
) : LessonSection()
