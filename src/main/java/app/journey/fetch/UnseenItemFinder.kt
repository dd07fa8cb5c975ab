/*
 * Picks the first category in repository order that is neither excluded by keys nor completed;
 * null if none.
 */
package app.journey.fetch

import app.data.remote.CyveVexRepository
import app.prefs.AppPreferences
import bible.story.model.CyveVexCategory
import data.prefs.read

class UnseenItemFinder(
    private val repository: CyveVexRepository,
    private val appPreferences: AppPreferences,
) {
    suspend fun findUnseen(keys: Array<String>): CyveVexCategory? {
        val completed = appPreferences.bibleStoriesCategoriesCompletedIds.read()
        // Example: categories a, b, c with keys [a] and completed {b} yield c.
        return repository.loadCategories()
            .filterNot { it.id in keys }
            .firstOrNull { it.id !in completed }
    }
}
