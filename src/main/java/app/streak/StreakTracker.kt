/*
 * Keeps a consecutive-day count in preferences by comparing today's date with the stored last
 * session date; later calls on the same day change nothing.
 */
package app.streak

import app.prefs.AppPreferences
import data.prefs.read
import data.prefs.write
import java.time.LocalDate

class StreakTracker(
    private val appPreferences: AppPreferences,
) {
    suspend fun updateStreak() {
        val lastSessionDate = appPreferences.lastSessionDate.read()
        // Uses the device's default time zone, so a zone change can shift which day counts as
        // today.
        val today = LocalDate.now()

        if (lastSessionDate == null) {
            // First session ever
            appPreferences.lastSessionDate.write(today)
            appPreferences.activeDaysCount.write(1)
            return
        }

        when {
            today == lastSessionDate -> {
                // Already logged today, do nothing
            }

            // If the last session was on the 4th and today is the 5th, the count goes up by one. A
            // last session on the 3rd, or on a date after today, falls to the reset branch.
            today.minusDays(1) == lastSessionDate -> {
                // Logged yesterday, increment streak
                val currentCount = appPreferences.activeDaysCount.read()
                appPreferences.activeDaysCount.write(currentCount + 1)
                appPreferences.lastSessionDate.write(today)
            }

            else -> {
                // Missed a day or more, reset streak
                appPreferences.activeDaysCount.write(1)
                appPreferences.lastSessionDate.write(today)
            }
        }
    }
}
