/*
 * Decides whether a badge is due: only when the feedback flag in the non-cleared preferences is on
 * and the active-day count is exactly 2.
 */
package app.streak

import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import data.prefs.read

class BadgeChecker(
    private val appPreferences: AppPreferences,
    private val nonClearedPreferences: AppPreferences2
) {
    suspend fun isBadgeDue(): Boolean {
        val isBadgeEnabled = nonClearedPreferences.canShowFeedback.read()
        if (!isBadgeEnabled) return false

        val activeDays = appPreferences.activeDaysCount.read()
        return activeDays == 2
    }
}
