/*
 * Holds one AppPreferences instance, exposed read-only as appPreferences.
 */
package app.chat

import app.prefs.AppPreferences

class AppPreferencesHolder(
    val appPreferences: AppPreferences,
)
