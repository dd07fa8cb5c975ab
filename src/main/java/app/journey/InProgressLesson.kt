/*
 * Bundles the open lesson with its next-unlock time, which may be null, and its last-in-module and
 * last-in-chapter flags.
 */
package app.journey

import app.content.model.Lesson
import java.time.LocalDateTime

data class InProgressLesson(
    val lesson: Lesson,
    val nextLessonUnlockedAt: LocalDateTime?,
    val isLastLessonInModule: Boolean,
    val isLastLessonInChapter: Boolean,
    val moduleCompletedImageUrl: String
)
