package app.coroutine.continuation

import app.cache.store.JourneyRepository

/**
 * Loads the preview of the first journey module for a user without an account (onboarding).
 */
class JourneyBadgeUseCase(private val repository: JourneyRepository) {
    suspend operator fun invoke() = repository.fetchAnonymousModulePreview()
}
