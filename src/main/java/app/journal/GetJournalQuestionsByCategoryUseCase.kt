/*
 * Fetches the next batch of journal questions after a given unlock date, caching the result in
 * memory and mapping each model to a JournalQuestion.
 */
package app.journal

import app.cache.store.CacheRepository
import app.journal.model.JournalQuestion
import javax.inject.Inject

class GetJournalQuestionsByCategoryUseCase @Inject constructor(
    private val repository: CacheRepository
) {
    suspend fun getQuestionsByCategory(nextBatchCount: Int, lastSeenDate: String?): List<JournalQuestion> {
        // Cached by the last seen unlock date only (the first page under null)
        val models = repository.inMemoryCacheManager.zeroTtlCacheE.getOrCompute(arrayOf(lastSeenDate)) {
            // A cached entry for the same date skips this fetch, even if nextBatchCount differs.
            repository.fetchJournalQuestionsByCategory(nextBatchCount, lastSeenDate)
        }
        return models.map { JournalQuestion(it.id, it.question, it.lessonId, it.unlockedAt) }
    }
}
