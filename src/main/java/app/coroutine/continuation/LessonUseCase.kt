/*
 * Fetches one lesson by id and maps it with toLesson.
 */
package app.coroutine.continuation

import app.cache.store.JourneyRepository
import app.mapper.toLesson

class LessonUseCase(private val repository: JourneyRepository) {
    suspend fun getLesson(id: String) = repository
        .fetchLesson(id = id)
        .toLesson()
}
