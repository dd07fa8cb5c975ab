/*
 * Adds one to the stored fiveStarRatedLessonCount preference each time incrementLaunchCount runs,
 * using a separate read and then a write.
 */
package app.data.repository

import app.prefs.AppPreferences
import data.prefs.StoreHelper

class LaunchCountIncrementer(private val preferences: AppPreferences) {
    suspend fun incrementLaunchCount() {
        val current = StoreHelper.read(preferences.fiveStarRatedLessonCount)
        StoreHelper.write(preferences.fiveStarRatedLessonCount, current + 1)
    }
}
