package app.coroutine.continuation

import app.cache.store.JourneyRepository

class JourneyLessonsUseCase(private val repository: JourneyRepository) {
    /** Unlocks the module, which the backend then selects. */
    suspend fun unlock(moduleId: String) = repository.unlockModule(moduleId)
}
