package app.normenia

import app.prefs.AppPreferences

class AppPreferencesHolder(
    private val appPreferences: AppPreferences
) {}
