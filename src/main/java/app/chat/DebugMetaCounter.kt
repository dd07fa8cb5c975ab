package app.chat

import app.prefs.AppPreferences
import data.prefs.readCount
import data.prefs.writeCount

class DebugMetaCounter(
    val appPreferences: AppPreferences,
) {

    suspend fun increment() {
        // Adds one per call; DebugMetaChecker returns true once this reaches 9.
        writeCount(appPreferences.chatOpenCount, readCount(appPreferences.chatOpenCount) + 1)
    }
}
