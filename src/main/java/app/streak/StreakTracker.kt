package app.streak

import app.prefs.AppPreferences
import data.prefs.get
import data.prefs.set
import java.time.LocalDate

/**
 * Each call moves activeDaysCount by at most one step per calendar day.
 */
class StreakTracker(
    private val appPreferences: AppPreferences,
) {
    suspend fun updateStreak() {
        val lastSessionDate = appPreferences.lastSessionDate.get()
        // LocalDate.now() uses the device's default time zone, so day boundaries follow local
        // time.
        val today = LocalDate.now()

        if (lastSessionDate == null) {
            // First session ever
            appPreferences.lastSessionDate.set(today)
            appPreferences.activeDaysCount.set(1)
            return
        }

        when {
            today == lastSessionDate -> {
                // Already logged today, do nothing
            }

            // Date comparison handles month and year rollovers; a session late yesterday and one
            // early today continue the streak.
            today.minusDays(1) == lastSessionDate -> {
                // Logged yesterday, increment streak
                val currentCount = appPreferences.activeDaysCount.get()
                appPreferences.activeDaysCount.set(currentCount + 1)
                appPreferences.lastSessionDate.set(today)
            }

            else -> {
                // Missed a day or more, reset streak
                appPreferences.activeDaysCount.set(1)
                appPreferences.lastSessionDate.set(today)
            }
        }
    }
}
