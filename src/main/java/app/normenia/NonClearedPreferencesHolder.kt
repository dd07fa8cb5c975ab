package app.normenia

import app.prefs.AppPreferences2

class NonClearedPreferencesHolder(
    private val nonClearedPreferences: AppPreferences2
) {}
