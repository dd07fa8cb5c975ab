package app.journal

import app.cache.store.CacheRepository
import app.journal.model.JournalQuestion
import javax.inject.Inject

/**
 * Saves the user's answer to a journal prompt.
 */
class JournalDataSourceA @Inject constructor(
    private val repository: CacheRepository
) {
    suspend operator fun invoke(prompt: JournalQuestion, answer: String) = repository.saveEntry(prompt.id, answer)
}
