package app.session

import app.cache.store.SessionManager

/**
 * Requests a password recovery code for an e-mail; answers the recovery request id.
 */
class AccountHolder(val repository: SessionManager) {
    suspend operator fun invoke(email: String): String = repository.requestPassword(email)
}
