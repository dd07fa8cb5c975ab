package settings

import app.prefs.AppPreferences
import data.prefs.read

/** Whether the user turned notifications on in the app (pref_notifications_enabled). */
class AppPreferencesHolder(val repository: AppPreferences) {
    suspend operator fun invoke(): Boolean = repository.notificationsEnabled.read()
}
