package app.session

import app.cache.store.SessionManager

/**
 * Sets the new password for a confirmed recovery request; true when the server accepts it.
 */
class SettingsHolder(val repository: SessionManager) {
    suspend operator fun invoke(recoveryCodeId: String, password: String): Boolean =
        repository.recoverPassword(recoveryCodeId, password)
}
