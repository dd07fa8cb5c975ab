package app.session

import app.coroutines.continuations.GetUserFlowUseCase
import app.prefs.AppPreferences
import data.prefs.read
import data.prefs.write
import kotlinx.coroutines.flow.first

/**
 * Counts the app's starts while a user is signed in (DuomoApp runs it once a start); the Application's
 * injection sets both fields.
 */
class IncreaseUserSessionsUseCase {
    lateinit var appPreferences: AppPreferences
    lateinit var getUserFlowUseCase: GetUserFlowUseCase

    suspend operator fun invoke() {
        if (getUserFlowUseCase().first() == null) return
        val counter = appPreferences.userSessionCounter
        counter.write(counter.read() + 1)
    }
}
