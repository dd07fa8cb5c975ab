package app.session

import app.cache.store.SessionManager
import app.model.serial.QuizAnswersRequest

class ActionSubmitter(val repository: SessionManager) {
    /**
     * Quiz answers go through updateProfile, and its Result is returned unchanged.
     */
    suspend fun submit(locale: String, deviceId: String, version: String, body: QuizAnswersRequest): Result<Any?> =
        repository.updateProfile(locale, deviceId, version, body)
}
