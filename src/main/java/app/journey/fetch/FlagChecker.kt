/*
 * Returns true until the Bible stories rating screen has been marked shown.
 */
package app.journey.fetch

import app.data.remote.CyveVexRepository
import data.prefs.read

class FlagChecker(
    private val repository: CyveVexRepository,
) {
    suspend fun isDisabled(): Boolean = !repository.appPreferences.rateBibleStoriesScreenShown.read()
}
