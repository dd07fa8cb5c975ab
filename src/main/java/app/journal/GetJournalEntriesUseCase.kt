/*
 * Fetches one page of journal entries, optionally filtered by label, through an in-memory cache
 * keyed on both page and label.
 */
package app.journal

import app.cache.store.CacheRepository
import app.journal.model.JournalEntry
import app.time.DateTimeUtils.parseToLocal
import javax.inject.Inject

class GetJournalEntriesUseCase @Inject constructor(
    private val repository: CacheRepository
) {
    suspend fun getEntries(page: Int, label: String?): List<JournalEntry> {
        val models = repository.inMemoryCacheManager.zeroTtlCacheG.getOrCompute(arrayOf(page, label)) {
            repository.fetchJournalEntries(page, label)
        }
        // Each API model becomes a JournalEntry; only createdAt is transformed, passed through
        // parseToLocal.
        return models.map { apiModel ->
            JournalEntry(
                id = apiModel.id,
                question = apiModel.question,
                answer = apiModel.answer,
                createdAt = parseToLocal(apiModel.createdAt)
            )
        }
    }
}
