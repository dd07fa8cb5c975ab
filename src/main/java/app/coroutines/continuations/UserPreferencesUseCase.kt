package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Saves the user's full name on the server and in the stored user.
 */
class UserPreferencesUseCase(
    val repository: UserRepository,
) {
    suspend operator fun invoke(fullName: String): Boolean = repository.updateFullName(fullName)
}
