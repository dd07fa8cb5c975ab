package journey.model

import app.content.model.Lesson
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each one must be present in the decoded input.
 */
@Serializable
data class JourneyLastUnlockedLesson(
    val lesson: Lesson,
    val nextLessonUnlockedAt: LocalDateTime?,
    val isLastLessonInModule: Boolean,
    val isLastLessonInChapter: Boolean,
    val moduleCompletedImageUrl: String
)
