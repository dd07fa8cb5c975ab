package app.session

import app.cache.store.SessionManager

class ContentQuery(val repository: SessionManager) {
    /**
     * Locale and timezone go straight through; the Result is returned unchanged.
     */
    suspend fun query(locale: String, timezone: String): Result<Any?> =
        repository.refreshSession(locale, timezone)
}
