/*
 * Records that the user sent Bible stories feedback, which ItemCache then reads as true.
 */
package app.journey.fetch

import app.data.remote.CyveVexRepository
import data.prefs.write

class ItemQueue(
    private val repository: CyveVexRepository,
) {
    suspend operator fun invoke() = repository.appPreferences.userSendBibleStoriesFeedback.write(true)
}
