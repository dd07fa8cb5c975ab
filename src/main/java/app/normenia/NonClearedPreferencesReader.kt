package app.normenia

import app.prefs.AppPreferences2

class NonClearedPreferencesReader(
    private val nonClearedPreferences: AppPreferences2
)
