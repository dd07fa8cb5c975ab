/*
 * Wraps one AppPreferences instance and exposes it as the public prefs property.
 */
package app.data.repository

import app.prefs.AppPreferences

class PreferencesHolder(val prefs: AppPreferences)
