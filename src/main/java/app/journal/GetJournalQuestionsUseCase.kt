package app.journal

import app.cache.store.CacheRepository
import app.journal.model.JournalQuestion
import javax.inject.Inject

class GetJournalQuestionsUseCase @Inject constructor(
    private val repository: CacheRepository
) {
    suspend fun getQuestions(nextBatchCount: Int, lastSeenId: String?): List<JournalQuestion> {
        // Cached by the last seen id only (the first page under null, as CacheRepository reads it)
        val models = repository.inMemoryCacheManager.zeroTtlCacheF.getOrCompute(arrayOf(lastSeenId)) {
            repository.fetchJournalQuestions(nextBatchCount, lastSeenId)
        }
        return models.map { JournalQuestion(it.id, it.question, it.lessonId, it.unlockedAt) }
    }
}
