/*
 * Holds an AppPreferences2 instance and exposes it unchanged as a read-only property.
 */
package app.continuations

import app.prefs.AppPreferences2

public class PreferencesWrapper(preferences: AppPreferences2) {
    val preferences: AppPreferences2 = preferences
}
