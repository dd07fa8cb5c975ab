package app.journal

import io.sentry.android.replay.util.AllJournalQuestionsUseCase
import app.journal.model.JournalQuestion
import javax.inject.Inject

/**
 * Use case for getting the daily reflection question.
 * This returns the first available journal question.
 */
class GetDailyReflectionQuestionUseCase @Inject constructor(
    private val getJournalQuestionsUseCase: AllJournalQuestionsUseCase
) {
    /**
     * Always returns the first question from the full list. An empty list throws
     * IllegalArgumentException rather than returning null.
     */
    suspend fun getDailyQuestion(): JournalQuestion {
        val tips = getJournalQuestionsUseCase.getAllQuestions()
        return tips.firstOrNull()
            ?: throw IllegalArgumentException("No daily reflection questions available")
    }
}
