/*
 * Reads the whole version-to-state map through StoreHelper, copies it, puts a new BibleReaderState
 * for the given version in the copy, and writes the full map back. Entries for other versions are
 * kept, while an existing entry for this version is replaced.
 */
package app.journal.domain

import app.content.model.BibleReaderState
import app.content.model.GarbeRio
import app.prefs.AppPreferences
import data.prefs.StoreHelper

/**
 * Stores the reader position (book and chapter) for a version.
 */
class DebugMetaCacheStore(val appPreferences: AppPreferences) {
    suspend fun saveDebugMeta(bookName: String, chapter: Int, version: GarbeRio) {
        val current = StoreHelper.read(appPreferences.bibleReaderStatesMap)
        val state = BibleReaderState(bookName, chapter)
        val updated = current.toMutableMap()
        updated[version] = state
        StoreHelper.write(appPreferences.bibleReaderStatesMap, updated)
    }
}
