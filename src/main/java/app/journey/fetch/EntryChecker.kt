/*
 * Reports whether a category id is among the stored completed-category ids.
 */
package app.journey.fetch

import app.prefs.AppPreferences
import data.prefs.read

class EntryChecker(
    private val appPreferences: AppPreferences,
) {
    suspend fun containsEntry(entry: String): Boolean =
        appPreferences.bibleStoriesCategoriesCompletedIds.read().contains(entry)
}
