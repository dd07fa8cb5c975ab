/*
 * Signs the user out: deletes the stored user and, only if that succeeds, clears the remaining app
 * data.
 */
package app.coroutines.continuations

import app.cache.store.UserRepository
import app.core.DataResetter

class LogoutUseCase(
    private val repository: UserRepository,
    private val logoutUtils: DataResetter,
) {

    suspend fun logout(): Boolean {
        val success = repository.deleteUser()
        if (success) {
            logoutUtils.clearAll()
        }

        return success
    }
}
