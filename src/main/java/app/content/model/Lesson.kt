package app.content.model

import java.time.LocalDate
import journey.model.Badge
import journey.model.LessonStatus
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Serializing activities needs a contextual serializer for Any registered with the serializer
 * module, or it fails at runtime.
 */
@Serializable
data class Lesson(
    val id: String,
    val chapterId: String,
    val title: String,
    val status: LessonStatus,
    val completedAt: LocalDate?,
    val isUserRated: Boolean,
    val imageUrl: String,
    val orderId: Int,
    val activities: List<@Contextual Any>,
    val badge: Badge?
)
