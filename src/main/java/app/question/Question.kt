/*
 * Serializable question-and-answer text pair whose serial name is set by annotation, not by its
 * Kotlin package.
 */
package app.question

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.platform_core.data.network.models.Question")
data class Question(
    val question: String,
    val answer: String,
)
