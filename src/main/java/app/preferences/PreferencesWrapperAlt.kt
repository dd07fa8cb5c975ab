package app.preferences

import app.prefs.AppPreferences2

/**
 * Second holder of the app's AppPreferences2 instance.
 */
class PreferencesWrapperAlt(
    val preferences: AppPreferences2
)
