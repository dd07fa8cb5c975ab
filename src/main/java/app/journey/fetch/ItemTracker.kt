package app.journey.fetch

import app.data.remote.CyveVexRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemTracker(
    private val repository: CyveVexRepository,
) {
    /** The swipe tutorial of the Bible stories shows until it has been completed. */
    operator fun invoke(): Flow<Boolean> =
        repository.appPreferences.bibleStoriesTutorialCompleted.observe().map { !it }
}
