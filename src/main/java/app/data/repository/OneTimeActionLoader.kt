package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.OneTimeAction
import app.mapper.LessonMapper
import com.lanrilio.data.network.model.LessonApiModel

class OneTimeActionLoader(private val repository: JourneyRepository) {
    suspend fun getOneTimeAction(moduleId: String, lessonId: String): OneTimeAction? {
        // Completion is written first so the module reloaded below already reflects it.
        repository.updateLessonMetadata(
            moduleId = moduleId,
            lessonId = lessonId,
            body = mapOf("completed" to true)
        )

        val lesson = repository.unlockModule(moduleId)
        // Null when the module has no such activity or mapping yields another type.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.OneTimeActionActivityApiModel }
            ?.let { LessonMapper.toActivity(it, null) } as? OneTimeAction

        return activity
    }
}
