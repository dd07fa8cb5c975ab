package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.ScriptureActivity
import app.mapper.LessonMapper
import com.lanrilio.data.network.model.LessonApiModel

class ScriptureActivityLoader(private val repository: JourneyRepository) {
    suspend fun getScriptureActivity(moduleId: String, lessonId: String): ScriptureActivity? {
        // Completion is saved first so the module reloaded below already includes it.
        repository.updateLessonMetadata(
            moduleId = moduleId,
            lessonId = lessonId,
            body = mapOf("isCompleted" to true)
        )

        val lesson = repository.unlockModule(moduleId)
        // Only the first scripture activity counts; null if absent or mapped to another type.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.ScriptureActivityApiModel }
            ?.let { LessonMapper.toActivity(it, null) } as? ScriptureActivity

        return activity
    }
}
