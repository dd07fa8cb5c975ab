package app.journey.fetch

import app.data.remote.CyveVexRepository
import data.prefs.read

class ItemCache(
    private val repository: CyveVexRepository,
) {
    /** Whether the user has already sent the Bible stories feedback. */
    suspend operator fun invoke(): Boolean = repository.appPreferences.userSendBibleStoriesFeedback.read()
}
