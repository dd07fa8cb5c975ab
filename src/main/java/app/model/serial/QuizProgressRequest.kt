/*
 * Quiz progress payload: a completion flag plus the list of answers.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The questions list uses the key "answers"; isCompleted defaults to true when absent.
 */
@Serializable
@SerialName("com.lanrilio.data.network.request.QuizProgressRequest")
data class QuizProgressRequest(
    val isCompleted: Boolean = true,
    @SerialName("answers")
    val questions: List<QuestionProgress>
)
