package app.ui.components

import app.journal.model.JournalQuestion
import app.lesson.StateMapper
import app.mvi.ModificationScope
import app.prayers.QuestionPageUpdate
import com.lanrilio.ui.journal.prompts.JournalPromptsViewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the next batch of questions after the given page.
 *
 * @param switchIndex 0 loads general questions, any other value loads themed questions
 * @param page The page whose questions the next batch follows
 */
class LoadQuestionsAction(
  private val switchIndex: Int,
  private val page: PageState,
  private val viewModel: JournalPromptsViewModel,
) {

  /**
   * Each batch holds 20 questions. General paging keys on the id of the page's last question, and
   * themed paging on its unlockedAt date.
   */
  suspend operator fun invoke(collector: ModificationScope) {
    val lastQuestionId = page.questions.lastOrNull()

    // Load the next batch of questions
    val result =
      if (switchIndex == 0) {
        // runCatching turns any exception from the use case into a failed Result; only
        // cancellation is rethrown below so it escapes invoke.
        runCatching {
          viewModel.getGeneralQuestionsUseCase.getQuestions(
            nextBatchCount = 20,
            lastSeenId = lastQuestionId?.id,
          )
        }
      } else {
        runCatching {
          viewModel.getThemedQuestionsUseCase.getQuestionsByCategory(
            nextBatchCount = 20,
            lastSeenDate = lastQuestionId?.unlockedAt,
          )
        }
      }

    // A Result is either success or failure, so exactly one of these branches runs.
    if (result.isSuccess) {
      val questions = result.getOrThrow()
      collector.modify(
        QuestionPageUpdate(collector, questions, if (switchIndex == 0) 1 else 2)
      )
    }
    if (result.isFailure) {
      result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
      // On failure, page state is updated first and then the error toast is shown.
      collector.modify(StateMapper(collector, if (switchIndex == 0) 7 else 8))
      viewModel.showErrorToast(collector)
    }
  }
}
