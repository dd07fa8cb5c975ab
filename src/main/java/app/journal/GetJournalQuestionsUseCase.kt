package app.journal

import app.cache.store.CacheRepository
import app.util.toJournalQuestion
import app.journal.model.JournalQuestion
import javax.inject.Inject

class GetJournalQuestionsUseCase @Inject constructor(
    private val repository: CacheRepository
) {
    suspend fun getQuestions(page: Int, searchQuery: String?): List<JournalQuestion> {
        // Cached by search query only
        val models = repository.inMemoryCacheManager.questionsCache.invoke(arrayOf(searchQuery)) {
            // The key holds only the search query, so the page argument has an effect only when
            // this block runs.
            repository.fetchJournalQuestions(page, searchQuery)
        }
        return models.map { it.toJournalQuestion() }
    }
}
