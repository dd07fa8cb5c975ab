package app.session

import app.cache.store.SessionManager

class ContentQuery(val repository: SessionManager) {
    /**
     * Signs in with e-mail and password; the Result is returned unchanged.
     */
    suspend fun query(email: String, password: String): Result<Any?> =
        repository.login(email, password)
}
