package app.coroutines.continuations

import app.cache.store.UserRepository

/**
 * Confirms an e-mail change with the code the server sent; the stored user gets the new e-mail.
 */
class UserSyncUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(email: String, emailChangeRequestId: String, code: String): Boolean =
        repository.updateEmail(email, emailChangeRequestId, code)
}
