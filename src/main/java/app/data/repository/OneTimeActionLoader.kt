/*
 * Marks an activity completed through updateLessonMetadata, then fetches its lesson and returns
 * the lesson's first one-time-action activity mapped to a OneTimeAction, or null. The completion
 * update always runs before the fetch.
 */
package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.OneTimeAction
import app.mapper.toActivity
import com.lanrilio.data.network.model.LessonApiModel

class OneTimeActionLoader(private val repository: JourneyRepository) {
    suspend fun getOneTimeAction(lessonId: String, activityId: String): OneTimeAction? {
        repository.updateLessonMetadata(
            moduleId = lessonId,
            lessonId = activityId,
            body = mapOf("isCompleted" to true)
        )

        val lesson = repository.fetchLesson(lessonId)
        // Only the first matching activity is mapped, and the safe cast gives null if none matches
        // or the mapped result is not a OneTimeAction.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.OneTimeActionActivityApiModel }
            ?.toActivity(null) as? OneTimeAction

        return activity
    }
}
