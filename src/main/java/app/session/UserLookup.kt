/*
 * Signs in with a deep-link user id, returning the repository's Result unchanged.
 */
package app.session

import app.cache.store.SessionManager

class UserLookup(val repository: SessionManager) {
    suspend fun lookup(userId: String): Result<Any?> = repository.loginWithDeepLink(userId)
}
