package app.preferences

import app.prefs.AppPreferences2
import app.content.model.ThemeMode
import data.prefs.write

/**
 * Second holder of the app's AppPreferences2 instance.
 */
class PreferencesWrapperAlt(
    val preferences: AppPreferences2
) {
    suspend fun updateTheme(theme: ThemeMode) = preferences.themePreference.write(theme.name.lowercase())
}
