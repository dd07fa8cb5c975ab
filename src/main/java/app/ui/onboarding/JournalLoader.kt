/*
 * Runs a journal screen's loading work on a JournalViewModel and reports results through a
 * ModificationScope. load fetches the first page, and loadNextPage appends pages while the state
 * allows it. loadDailyReflectionQuestion posts either a navigation effect or an error toast. The
 * view model's consecutive error count is shared across calls to load.
 */
package app.ui.onboarding

import app.mvi.ModificationScope
import app.shape.ButtonLabel
import com.lanrilio.R
import com.lanrilio.ui.journal.JournalViewModel
import feedback.FeedbackStore
import kotlinx.coroutines.CoroutineScope
import app.journal.create.Args as CreateJournalEntryArgs
import app.journal.create.CreateJournalEntryScreen

class JournalLoader internal constructor(
    val viewModel: JournalViewModel,
) {

    suspend fun load(emitter: ModificationScope<OnboardingActionBase, OnboardingStateBase, OnboardingEventBase>, scope: CoroutineScope) {
        emitter.modify { JournalEmpty }

        runCatching {
            viewModel.getJournalEntriesUseCase.getEntries(JournalViewModel.PageSize, null)
        }
            .onSuccess { entries ->
                viewModel.consecutiveErrorCount = 0
                // A full page means more may follow. With a page size of 20, getting 20 entries
                // sets hasMoreEntries to true, and getting 12 sets it to false.
                emitter.modify { JournalSuccess(entries, isLoadNextPage = false, hasMoreEntries = entries.size == JournalViewModel.PageSize) }
            }
            .onFailure {
                // Only a success resets this counter, so failures add up across retries. After the
                // third failure in a row the count is 3 and the flag turns on.
                viewModel.consecutiveErrorCount++
                // Contact support is offered after three failures in a row
                val shouldShowContactSupport = viewModel.consecutiveErrorCount >= 3
                emitter.modify { JournalError2(ErrorType.Unknown, shouldShowContactSupport) }
            }
    }

    suspend fun loadDailyReflectionQuestion(emitter: ModificationScope<OnboardingActionBase, OnboardingStateBase, OnboardingEventBase>, scope: CoroutineScope) {
        runCatching {
            viewModel.getDailyReflectionQuestionUseCase.getDailyQuestion()
        }
            .onSuccess { question ->
                with(viewModel) {
                    // Passes the question and the fixed source tag journal_tab as arguments to the
                    // create-entry screen.
                    emitter.postUiEffect(NavigateToNavigator { CreateJournalEntryScreen.navigate(it, CreateJournalEntryArgs(question, "journal_tab")) })
                }
            }
            .onFailure {
                val toastConfig = FeedbackStore.error(
                    ButtonLabel(R.string.something_went_wrong_screen_message)
                )
                with(viewModel) {
                    emitter.postUiEffect(ShowToast(toastConfig))
                }
            }
    }

    /** Appends the page of entries written before the oldest one shown. */
    suspend fun loadNextPage(emitter: ModificationScope<OnboardingActionBase, OnboardingStateBase, OnboardingEventBase>, scope: CoroutineScope) {
        val current = emitter.state as? JournalSuccess ?: return
        // The in-flight flag stops a second call from fetching the same page twice. A short final
        // page stops further paging.
        if (current.isLoadNextPage || !current.hasMoreEntries) return
        emitter.modify { current.copy(isLoadNextPage = true) }
        // The flag is set before the fetch. If the fetch fails, the captured state is restored,
        // which clears the flag so a later call can retry.
        runCatching {
            // The cursor is the last shown entry's creation time, read in the device's default
            // time zone and sent as an instant string. With no entries the cursor is null, as in
            // load.
            viewModel.getJournalEntriesUseCase.getEntries(JournalViewModel.PageSize, current.entries.lastOrNull()?.createdAt?.atZone(java.time.ZoneId.systemDefault())?.toInstant()?.toString())
        }
            .onSuccess { page ->
                emitter.modify { JournalSuccess(current.entries + page, isLoadNextPage = false, hasMoreEntries = page.size == JournalViewModel.PageSize) }
            }
            .onFailure { emitter.modify { current } }
    }
}
