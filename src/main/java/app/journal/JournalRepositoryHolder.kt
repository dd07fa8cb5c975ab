package app.journal

import app.cache.store.CacheRepository
import javax.inject.Inject

/**
 * Updates the answer of an existing journal entry.
 */
class JournalRepositoryHolder @Inject constructor(
    private val repository: CacheRepository
) {
    suspend operator fun invoke(entryId: String, entryText: String) = repository.touchEntry(entryId, entryText)
}
