package app.coroutine.continuation

import app.cache.store.JourneyRepository

/**
 * Holds the repository only and declares no operations of its own.
 */
class JourneyLessonsUseCase(private val repository: JourneyRepository) {
}
