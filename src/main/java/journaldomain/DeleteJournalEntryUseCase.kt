package journaldomain

import app.cache.store.CacheRepository
import javax.inject.Inject

/**
 * Removes one journal answer from the backend (and clears the cached entry pages).
 */
class DeleteJournalEntryUseCase @Inject constructor(
    private val repository: CacheRepository
) {
    suspend fun deleteJournalEntry(entryId: String) = repository.deleteEntry(entryId)
}
