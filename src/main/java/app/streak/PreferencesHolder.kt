package app.streak

import app.prefs.AppPreferences2

/**
 * Holds a private AppPreferences2 reference and declares no members of its own.
 */
class PreferencesHolder(
    private val nonClearedPreferences: AppPreferences2
)
