package app.journal

import app.cache.store.CacheRepository
import app.util.toJournalQuestion
import app.journal.model.JournalQuestion
import javax.inject.Inject

class GetJournalQuestionsByCategoryUseCase @Inject constructor(
    private val repository: CacheRepository
) {
    suspend fun getQuestionsByCategory(page: Int, category: String?): List<JournalQuestion> {
        // Cached by category only
        val models = repository.inMemoryCacheManager.categoryQuestionsCache.invoke(arrayOf(category)) {
            // The key holds only the category, so the page argument has an effect only when this
            // block runs.
            repository.fetchJournalQuestionsByCategory(page, category)
        }
        return models.map { it.toJournalQuestion() }
    }
}
