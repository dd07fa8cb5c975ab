/*
 * Marks an activity completed through updateLessonMetadata, then fetches its lesson and returns
 * the lesson's first scripture activity mapped to a ScriptureActivity, or null.
 */
package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.ScriptureActivity
import app.mapper.toActivity
import com.lanrilio.data.network.model.LessonApiModel

class ScriptureActivityLoader(private val repository: JourneyRepository) {
    suspend fun getScriptureActivity(lessonId: String, activityId: String): ScriptureActivity? {
        repository.updateLessonMetadata(
            moduleId = lessonId,
            lessonId = activityId,
            body = mapOf("isCompleted" to true)
        )

        val lesson = repository.fetchLesson(lessonId)
        // Only the first scripture activity is mapped, and the safe cast gives null when none
        // exists or the mapped value is not a ScriptureActivity.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.ScriptureActivityApiModel }
            ?.toActivity(null) as? ScriptureActivity

        return activity
    }
}
