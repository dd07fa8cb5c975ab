package app.normenia

import app.prefs.AppPreferences
import data.prefs.write

/** Records that the notification permission has been asked for (pref_permissions_requested). */
class AppPreferencesHolder(
    private val appPreferences: AppPreferences
) {
    suspend fun execute() = appPreferences.permissionsRequested.write(true)
}
