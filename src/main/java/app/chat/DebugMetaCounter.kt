/*
 * Adds one to the stored chatOpenCount value; DebugMetaChecker reads this counter and resets it at
 * nine.
 */
package app.chat

import app.prefs.AppPreferences
import data.prefs.StoreHelper

class DebugMetaCounter(
    val appPreferences: AppPreferences,
) {

    suspend fun incrementCounter() {
        StoreHelper.write(appPreferences.chatOpenCount, StoreHelper.read(appPreferences.chatOpenCount) + 1)
    }
}
