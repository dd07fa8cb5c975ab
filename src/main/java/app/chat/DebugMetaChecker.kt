package app.chat

import app.prefs.AppPreferences
import data.prefs.StoreHelper

class DebugMetaChecker(
    val appPreferences: AppPreferences,
) {

    // true once the counter has reached 9; the counter is then reset to 0
    suspend operator fun invoke(): Boolean {
        val currentCount = StoreHelper.read(appPreferences.chatOpenCount)
        // Any count of 9 or above, such as 12, also returns true and resets the counter.
        return if (currentCount < 9) {
            false
        } else {
            StoreHelper.write(appPreferences.chatOpenCount, 0)
            true
        }
    }
}
