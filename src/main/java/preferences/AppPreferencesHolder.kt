/*
 * Wraps an AppPreferences instance in a single read-only property.
 */
package preferences

import app.prefs.AppPreferences

class AppPreferencesHolder(val preferences: AppPreferences)
