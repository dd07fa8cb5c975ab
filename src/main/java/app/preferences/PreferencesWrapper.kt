package app.preferences

import app.prefs.AppPreferences2

/**
 * Holds the app's AppPreferences2 instance.
 */
class PreferencesWrapper(
    val preferences: AppPreferences2
)
