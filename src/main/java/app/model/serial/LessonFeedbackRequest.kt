/*
 * Declares a serializable lesson feedback payload with an integer rating and an optional comment.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.network.request.LessonFeedbackRequest")
data class LessonFeedbackRequest(
    val rating: Int,
    val comment: String?
)
