package app.coroutine.continuation

import app.cache.store.JourneyRepository

class JourneyStatusUseCase(private val repository: JourneyRepository) {
    /** Makes the module the selected one; the repository then reloads the journey lists. */
    suspend fun updateJourneyData(moduleId: String) = repository.selectModule(moduleId)
}
