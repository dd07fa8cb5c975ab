/*
 * Exposes an AppPreferences2 instance through a public property and nothing else.
 */
package app.normenia

import app.prefs.AppPreferences2

class NonClearedPreferencesReader(
    val nonClearedPreferences: AppPreferences2
)
