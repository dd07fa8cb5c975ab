/*
 * Merges the given ids into the stored set of seen Bible story ids.
 */
package app.journey.fetch

import app.prefs.AppPreferences
import data.prefs.read
import data.prefs.write

class EntriesAdder(
    private val appPreferences: AppPreferences,
) {
    suspend fun addEntries(entries: Array<String>) {
        val key = appPreferences.bibleStoriesSeenIds
        // Duplicates collapse because the new value is built as a set.
        key.write(key.read().toMutableSet().apply { addAll(entries) })
    }
}
