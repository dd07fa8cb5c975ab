package app.preferences

import app.prefs.AppPreferences2
import app.content.model.ThemeMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds the app's AppPreferences2 instance.
 */
class PreferencesWrapper(
    val preferences: AppPreferences2
) {
    /** The app theme stored under pref_theme ("system", "light" or "dark"); SYSTEM for any other value. */
    operator fun invoke(): Flow<ThemeMode> = preferences.themePreference.observe()
        .map { stored -> ThemeMode.entries.firstOrNull { it.name.equals(stored, ignoreCase = true) } ?: ThemeMode.SYSTEM }
}
