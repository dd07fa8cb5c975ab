/*
 * Serializable lesson summary carrying status, image, sort order and an optional badge that
 * defaults to null when absent from input.
 */
package journey.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.domain.model.journey.JourneyLessonPreview")
data class JourneyLessonPreview(
    val id: String,
    val title: String,
    val status: LessonStatus,
    val imageUrl: String,
    val orderId: Int,
    val badge: Badge? = null
)
