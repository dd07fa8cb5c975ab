package app.journal

import app.prefs.AppPreferences
import data.prefs.read
import data.prefs.write
import javax.inject.Inject

/**
 * Use case for determining if a rating prompt should be shown after journal actions.
 * Logic: shows on 1st and 5th entry creation
 */
class ShouldShowRatingPromptUseCase @Inject constructor(
    private val appPreferences: AppPreferences
) {
    /**
     * Every call adds one to the stored count, so call it once per created entry. A stored value
     * that is not an Int makes the cast throw.
     */
    suspend fun shouldShowRatingPrompt(): Boolean {
        // Increment journal entries count
        val currentCount = appPreferences.journalEntriesCreatedCount.read() as Int
        appPreferences.journalEntriesCreatedCount.write(currentCount + 1)
        val updatedCount = currentCount + 1

        // Show on 1st and 5th creation
        return when (updatedCount) {
            // The count is checked after the increment: the first call sees 1, and the fifth sees
            // 5.
            1, 5 -> true
            else -> false
        }
    }
}
