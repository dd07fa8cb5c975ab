package preferences

import app.prefs.AppPreferences
import data.prefs.write

/**
 * Stores the user's notifications switch (pref_notifications_enabled).
 */
class AppPreferencesReader(val preferences: AppPreferences) {
    suspend operator fun invoke(enabled: Boolean) = preferences.notificationsEnabled.write(enabled)
}
