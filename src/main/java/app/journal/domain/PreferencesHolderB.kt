/*
 * Keeps the AppPreferences instance given at construction and declares nothing else.
 */
package app.journal.domain

import app.prefs.AppPreferences

class PreferencesHolderB(val appPreferences: AppPreferences)
