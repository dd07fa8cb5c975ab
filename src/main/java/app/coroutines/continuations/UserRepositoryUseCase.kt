package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Exposes the repository publicly.
 */
class UserRepositoryUseCase(
    val userRepository: UserRepository,
) {
    /** Records on the user's analytics profile whether they accept push notifications. */
    suspend fun updatePushConsented(consented: Boolean) {
        userRepository.analyticsTracker.setUserProperties(mapOf("push_consented" to consented))
    }
}
