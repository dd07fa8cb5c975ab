/*
 * Records one completed category id by reading the stored ids and writing them back with it added.
 */
package app.journey.fetch

import app.prefs.AppPreferences
import data.prefs.read
import data.prefs.write

class EntryAdder(
    private val appPreferences: AppPreferences,
) {
    suspend fun addEntry(entry: String) {
        val key = appPreferences.bibleStoriesCategoriesCompletedIds
        val updated = key.read() + entry
        key.write(updated)
    }
}
