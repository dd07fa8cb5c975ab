/*
 * Marks the Bible stories rating screen as shown, so FlagChecker then returns false.
 */
package app.journey.fetch

import app.data.remote.CyveVexRepository
import data.prefs.write

class ItemIndex(
    private val repository: CyveVexRepository,
) {
    suspend operator fun invoke() = repository.appPreferences.rateBibleStoriesScreenShown.write(true)
}
