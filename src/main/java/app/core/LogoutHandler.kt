/*
 * Publishes a logout event on a shared flow when the stored access token or refresh token is
 * missing; collectors of loggedOut react to it.
 */
package app.core

import app.prefs.AppPreferences
import app.util.emitAfterFirstSubscriber
import data.prefs.PreferenceOps
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

class LogoutHandler(
    private val preferences: AppPreferences
) {
    /**
     * Created with no replay, so a collector that subscribes after an emit never sees it.
     */
    private val loggedOutEvents = MutableSharedFlow<Unit>()
    val loggedOut = loggedOutEvents.asSharedFlow()

    suspend fun logout() {
        // Signals a logout only when either token is missing
        if (!PreferenceOps.read(preferences.accessToken).isNullOrEmpty() && !PreferenceOps.read(preferences.refreshToken).isNullOrEmpty()) return
        Timber.i("User logged out")
        loggedOutEvents.emitAfterFirstSubscriber(Unit)
    }
}
