package app.session

import app.cache.store.SessionManager

/**
 * Checks the e-mailed recovery code; true when the server accepts it.
 */
class RepositoryHolder(val repository: SessionManager) {
    suspend operator fun invoke(recoveryCodeId: String, confirmationCode: String): Boolean =
        repository.confirmPasswordRecovery(recoveryCodeId, confirmationCode)
}
