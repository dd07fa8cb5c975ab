package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.Prayer
import app.mapper.LessonMapper
import com.lanrilio.data.network.model.LessonApiModel

class PrayerActivityLoader(private val repository: JourneyRepository) {
    suspend fun getPrayerActivity(moduleId: String, lessonId: String): Prayer? {
        // Written before the reload so the returned module already includes this completion.
        repository.updateLessonMetadata(
            moduleId = moduleId,
            lessonId = lessonId,
            body = mapOf("isCompleted" to true)
        )

        val lesson = repository.unlockModule(moduleId)
        // Only the first prayer activity is used; null if absent or not a Prayer.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.PrayerActivityApiModel }
            ?.let { LessonMapper.toActivity(it, null) } as? Prayer

        return activity
    }
}
