/*
 * Marks an activity completed through updateLessonMetadata, then fetches its lesson and returns
 * the lesson's first prayer activity mapped to a Prayer, or null.
 */
package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.Prayer
import app.mapper.toActivity
import com.lanrilio.data.network.model.LessonApiModel

class PrayerActivityLoader(private val repository: JourneyRepository) {
    suspend fun getPrayerActivity(lessonId: String, activityId: String): Prayer? {
        repository.updateLessonMetadata(
            moduleId = lessonId,
            lessonId = activityId,
            body = mapOf("isCompleted" to true)
        )

        val lesson = repository.fetchLesson(lessonId)
        // Only the first prayer activity is mapped, and the safe cast gives null when none is
        // found or the mapping is not a Prayer.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.PrayerActivityApiModel }
            ?.toActivity(null) as? Prayer

        return activity
    }
}
