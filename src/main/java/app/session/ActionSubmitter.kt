package app.session

import app.cache.store.SessionManager
import app.model.serial.InAppQuizAnswersRequest

class ActionSubmitter(val repository: SessionManager) {
    /**
     * Creates the account with the onboarding quiz answers; its Result is returned unchanged.
     */
    suspend fun submit(email: String, password: String, fullName: String, body: InAppQuizAnswersRequest): Result<Any?> =
        repository.signup(email, password, fullName, body)
}
