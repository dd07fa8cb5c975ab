/*
 * Wraps an AppPreferences instance so it can be passed around as one holder.
 */
package app.chat.flow

import app.prefs.AppPreferences

class PreferencesHolder(val appPreferences: AppPreferences)
