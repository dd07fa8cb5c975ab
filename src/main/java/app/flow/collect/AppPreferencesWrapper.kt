package app.flow.collect

import app.prefs.AppPreferences

/**
 * Carries one preferences instance and adds no behaviour beyond exposing it.
 */
class AppPreferencesWrapper(
    val appPreferences: AppPreferences
)
