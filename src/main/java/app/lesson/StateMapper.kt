/*
 * Acts as a state-to-state function whose update is fixed by index at construction, with scope
 * supplying the current state. Indices 0, 1, 3, 5 and 6 delegate to view-model update functions, 2
 * and 4 count down timeLeft, and the rest rebuild a question list. Each branch casts its input, so
 * a state of the wrong type for the index throws ClassCastException.
 */
package app.lesson

import app.flow3.ChangeEmailState
import com.lanrilio.ui.journal.prompts.JournalPromptsViewModel
import com.lanrilio.ui.lesson.LessonViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel
import app.ui.components.JournalPromptsState
import journal.QuestionListState
import app.lesson2.LessonState
import app.mvi.ModificationScope
import app.prayers.PrayersListState
import resetpassword.ResetPasswordState

// Applies one of several state updates, chosen by index, using the scope's current state.
class StateMapper(
    val scope: ModificationScope<*>,
    val index: Int,
) : (Any?) -> Any? {

    override fun invoke(state: Any?): Any? =
        when (index) {
            0 -> LessonViewModel.updateLessonState(scope, state as LessonState)
            1 -> PrayersListViewModel.updatePrayersState(scope, state as PrayersListState)
            2 -> {
                val resetPasswordState = state as ResetPasswordState
                // The countdown starts from the scope's current value, not the passed one, so 30
                // seconds becomes 29 while other fields come from the passed state.
                val timeLeft = (scope.currentState() as ResetPasswordState).timeLeft.minusSeconds(1L)
                resetPasswordState.copy(timeLeft = timeLeft)
            }
            3 -> ChangeEmailViewModel.updateChangeEmailState(scope, state as ChangeEmailState)
            4 -> {
                val changeEmailState = state as ChangeEmailState
                // Same one-second countdown as index 2, for the change-email state.
                val timeLeft = (scope.currentState() as ChangeEmailState).timeLeft.minusSeconds(1L)
                changeEmailState.copy(timeLeft = timeLeft)
            }
            5 -> JournalPromptsViewModel.updatePromptsState(scope, state as JournalPromptsState)
            6 -> JournalPromptsViewModel.updateQuestionsState(scope, state as JournalPromptsState)
            7 -> {
                // This cast only checks the type; the result is built from the scope's current
                // state.
                state as JournalPromptsState
                val current = scope.currentState() as JournalPromptsState
                val questions = (scope.currentState() as JournalPromptsState).secondaryQuestions.questions
                // The existing questions are kept, and the list is rebuilt with false as its
                // second argument.
                current.copy(secondaryQuestions = QuestionListState(questions, false))
            }
            else -> {
                state as JournalPromptsState
                val current = scope.currentState() as JournalPromptsState
                val questions = (scope.currentState() as JournalPromptsState).primaryQuestions.questions
                current.copy(primaryQuestions = QuestionListState(questions, false))
            }
        }
}
