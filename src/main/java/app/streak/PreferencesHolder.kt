package app.streak

import app.prefs.AppPreferences2
import data.prefs.write

/**
 * Marks the feedback prompt as shown: pref_can_show_feedback turns false for good.
 */
class PreferencesHolder(
    private val nonClearedPreferences: AppPreferences2
) {
    suspend operator fun invoke() = nonClearedPreferences.canShowFeedback.write(false)
}
