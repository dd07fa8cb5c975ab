/*
 * Serializable chapter with its badge, lesson previews and stored lesson counts.
 */
package journey.model

import kotlinx.serialization.Serializable

@Serializable
data class JourneyChapter(
    val id: String,
    val title: String,
    val badge: Badge,
    val lessons: List<JourneyLessonPreview>,
    val lessonsCount: Int,
    val completedLessonsCount: Int,
) {
    /**
     * Checks only the previews in lessons, not the counts, and returns true when the list is
     * empty.
     */
    fun areAllLessonsCompleted() = lessons.all { it.status == LessonStatus.Completed }
}
