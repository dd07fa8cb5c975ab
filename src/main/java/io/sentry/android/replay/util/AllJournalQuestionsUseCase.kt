package io.sentry.android.replay.util

import app.cache.store.CacheRepository
import app.journal.model.JournalQuestion
import javax.inject.Inject

/**
 * Every general journaling question, read page by page until the backend returns a short page.
 */
class AllJournalQuestionsUseCase @Inject constructor(
    private val repository: CacheRepository
) {
    suspend fun getAllQuestions(): List<JournalQuestion> {
        val all = mutableListOf<JournalQuestion>()
        do {
            val page = repository.fetchJournalQuestions(PAGE_SIZE, all.lastOrNull()?.id)
            all += page.map { JournalQuestion(it.id, it.question, it.lessonId, it.unlockedAt) }
        } while (page.size == PAGE_SIZE)
        return all
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
