/*
 * Holds one AppPreferences instance as a public read-only property.
 */
package app.flow.collect

import app.prefs.AppPreferences

class AppPreferencesHolder(val appPreferences: AppPreferences)
