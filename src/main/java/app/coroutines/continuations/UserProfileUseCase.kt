package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Asks the server to send a code to a new e-mail address; returns the request's id.
 */
class UserProfileUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(email: String): String = repository.requestEmailChange(email).orEmpty()
}
