package app.content.model

import java.time.LocalDate
import journey.model.Badge
import journey.model.LessonStatus
import com.lanrilio.core.utils.date.LocalDateSerializer
import kotlinx.serialization.Serializable

/**
 * The activities are encoded polymorphically under their type names.
 */
@Serializable
data class Lesson(
    val id: String,
    val chapterId: String,
    val title: String,
    val status: LessonStatus,
    @Serializable(with = LocalDateSerializer::class) val completedAt: LocalDate?,
    val isUserRated: Boolean,
    val imageUrl: String,
    val orderId: Int,
    val activities: List<LessonSection>,
    val badge: Badge?,
    val nextLessonId: String? = null,
)
