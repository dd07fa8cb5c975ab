/*
 * Decides eligibility by reading a stored flag and a stored count through StoreHelper; both checks
 * must pass before the count pattern is tested.
 */
package app.continuations

import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import data.prefs.StoreHelper

public class ReminderGate(appPreferences: AppPreferences, preferences: AppPreferences2) {
    val preferences: AppPreferences2 = preferences
    val appPreferences: AppPreferences = appPreferences

    public suspend fun checkEligibility(): Boolean {
        val isSpecialSubscriptionMode: Boolean =
                StoreHelper.read(preferences.shouldShowInternalRateUsScreen)
        if (!isSpecialSubscriptionMode) {
            return false
        }
        val hasRemindedToReview: Int =
                StoreHelper.read(appPreferences.fiveStarRatedLessonCount)
        // Counts of zero or less return false before the modulo.
        if (hasRemindedToReview <= 0) {
            return false
        }
        // True for counts 1, 4, 7 and so on: 4 gives (4-1)%3 = 0, true; 5 gives 1, false.
        return if ((hasRemindedToReview - 1) % 3 == 0) true else false
    }
}
