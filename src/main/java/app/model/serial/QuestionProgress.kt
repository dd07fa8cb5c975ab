/*
 * One quiz answer: a question id paired with the chosen answer id.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id property is encoded and decoded under the key "questionId".
 */
@Serializable
@SerialName("com.lanrilio.data.network.request.QuizProgressRequest.QuestionProgress")
data class QuestionProgress(
    @SerialName("questionId")
    val id: String,
    val selectedAnswerId: String
)
