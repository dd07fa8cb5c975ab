package app.data.repository

import app.prefs.AppPreferences
import data.prefs.StoreHelper

class LaunchCountIncrementer(private val preferences: AppPreferences) {
    suspend fun incrementLaunchCount() {
        // Throws if the stored value is null or not an Int.
        val current = StoreHelper.readValue(preferences.fiveStarRatedLessonCount) as Int
        StoreHelper.writeValue(preferences.fiveStarRatedLessonCount, current + 1)
    }
}
