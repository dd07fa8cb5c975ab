package app.ui.onboarding

import app.mvi.ModificationScope
import app.onboarding.review.DispatchLambda
import app.shape.ButtonLabel
import app.ui.compose2.ViewModelActionMapper
import androidx.work.impl.utils.g
import com.lanrilio.R
import com.lanrilio.ui.journal.JournalViewModel
import feedback.FeedbackStore
import kotlinx.coroutines.CoroutineScope
import navigation.DestinationLambda

class JournalLoader internal constructor(
    val viewModel: JournalViewModel,
) {

    suspend fun load(emitter: ModificationScope<OnboardingActionBase, OnboardingEventBase>, scope: CoroutineScope) {
        // Sent before the fetch, so it applies whether the fetch succeeds or fails.
        emitter.modify(DispatchLambda(16))

        runCatching {
            // Requests the first page: ten entries with no offset.
            viewModel.getJournalEntriesUseCase.getEntries(pageSize = 10, offset = null)
        }
            .onSuccess { entries ->
                viewModel.consecutiveErrorCount = 0
                emitter.modify(g(entries, 4))
            }
            .onFailure {
                // The counter lives on the view model, so it persists across load calls. Any
                // success puts it back to zero.
                viewModel.consecutiveErrorCount++
                // Contact support is offered after three failures in a row
                val shouldShowContactSupport = viewModel.consecutiveErrorCount >= 3
                // Example: failures one and two pass false, and the third passes true.
                emitter.modify(ViewModelActionMapper(shouldShowContactSupport, 2))
            }
    }

    suspend fun loadDailyReflectionQuestion(emitter: ModificationScope<OnboardingActionBase, OnboardingEventBase>, scope: CoroutineScope) {
        runCatching {
            viewModel.getDailyReflectionQuestionUseCase.getQuestion()
        }
            .onSuccess { question ->
                with(viewModel) {
                    emitter.postUiEffect(NavigateToNavigator(DestinationLambda(question, 6)))
                }
            }
            .onFailure {
                val toastConfig = FeedbackStore.createToastConfig(
                    ButtonLabel(R.string.something_went_wrong_screen_message)
                )
                with(viewModel) {
                    emitter.postUiEffect(ShowToast(toastConfig))
                }
            }
    }
}
