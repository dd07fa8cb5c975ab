/*
 * Marks the Bible stories tutorial completed, so ItemTracker's flow then emits false.
 */
package app.journey.fetch

import app.data.remote.CyveVexRepository
import data.prefs.write

class ItemLog(
    private val repository: CyveVexRepository,
) {
    suspend operator fun invoke() = repository.appPreferences.bibleStoriesTutorialCompleted.write(true)
}
