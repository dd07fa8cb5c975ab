/*
 * Picks one question at random from the full list returned by AllJournalQuestionsUseCase, and
 * throws IllegalArgumentException when that list is empty, since randomOrNull returns null only
 * then.
 */
package app.journal

import io.sentry.android.replay.util.AllJournalQuestionsUseCase
import app.journal.model.JournalQuestion
import javax.inject.Inject

/**
 * Use case for getting a random journal question.
 */
class GetRandomJournalQuestionUseCase @Inject constructor(
    private val getJournalQuestionsUseCase: AllJournalQuestionsUseCase
) {
    suspend fun getRandomQuestion(): JournalQuestion {
        val tips = getJournalQuestionsUseCase.getAllQuestions()
        return tips.randomOrNull()
            ?: throw IllegalArgumentException("No journal questions available")
    }
}
