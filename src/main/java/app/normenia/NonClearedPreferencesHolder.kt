/*
 * Holds an AppPreferences2 instance as a public property and adds no behaviour.
 */
package app.normenia

import app.prefs.AppPreferences2

class NonClearedPreferencesHolder(
    val nonClearedPreferences: AppPreferences2
) {}
