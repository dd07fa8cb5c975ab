/*
 * Same shape as DisplaySettings: a public AppPreferences property and nothing else.
 */
package app.highlight.domain

import app.prefs.AppPreferences

class ReaderSettings(val appPreferences: AppPreferences)
