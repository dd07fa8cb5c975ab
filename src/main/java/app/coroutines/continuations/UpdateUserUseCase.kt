/*
 * Passes the username and email to the repository's sync, returning its result.
 */
package app.coroutines.continuations

import app.cache.store.UserRepository

class UpdateUserUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(username: String, email: String) = repository.syncUser(username, email)
}
