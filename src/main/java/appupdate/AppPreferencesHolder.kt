package appupdate

import app.prefs.AppPreferences

/**
 * Wraps AppPreferences and adds no behaviour of its own here.
 */
class AppPreferencesHolder(val appPreferences: AppPreferences)
