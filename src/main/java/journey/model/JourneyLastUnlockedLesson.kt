/*
 * Bundles a lesson with the nullable time the next lesson unlocks, flags for being last in its
 * module or chapter, and an image URL.
 */
package journey.model

import app.content.model.Lesson
import com.lanrilio.core.utils.date.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class JourneyLastUnlockedLesson(
    val lesson: Lesson,
    @Serializable(with = LocalDateTimeSerializer::class) val nextLessonUnlockedAt: LocalDateTime?,
    val isLastLessonInModule: Boolean,
    val isLastLessonInChapter: Boolean,
    val moduleCompletedImageUrl: String
)
