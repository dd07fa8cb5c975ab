package preferences

import app.prefs.AppPreferences

/**
 * Exposes the given AppPreferences unchanged and declares no other members.
 */
class AppPreferencesReader(val preferences: AppPreferences)
