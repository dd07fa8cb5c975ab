/*
 * Drives the journal prompts screen as an MVI view model that keeps two separately paged question
 * lists, themed and general, along with the current tab and the selected question. The initial
 * state is built from navigation arguments read from SavedStateHandle under "args", and the
 * constructor throws if they are missing. Events go through handleEvent: tab and selection events
 * change state, LoadMore fetches the next page of the named list, and OnNavigateClicked posts a
 * navigation effect. Failures passed to doOnError become an error toast effect.
 */
package com.lanrilio.ui.journal.prompts

import androidx.lifecycle.SavedStateHandle
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import feedback.FeedbackStore
import javax.inject.Inject
import app.journal.GetJournalQuestionsByCategoryUseCase
import app.journal.GetJournalQuestionsUseCase
import kotlinx.coroutines.launch
import app.mvi.ModificationScope
import navargs.decodeArguments
import app.prefs.AppPreferences
import app.ui.components.Args
import app.ui.components.FormState
import app.ui.components.EventBase as JournalPromptsEffect
import app.ui.components.ItemBase as JournalPromptsEvent
import app.ui.components.JournalPromptsState
import app.ui.components.LoadMore
import app.ui.components.NavigateWithQuestion
import prompts.NoEffect
import prompts.OnNavigateClicked
import app.ui.components.OnPromptsTypeChanged
import app.ui.components.OnQuestionSelected
import app.ui.components.PageState
import app.ui.components.FormState as PromptsType
import app.ui.components.ShowToast
import app.shape.ButtonLabel
import app.result.ResultFailure

/**
 * Both pages start empty with hasMore true, so the first LoadMore for each list always fetches.
 * The initial tab is GENERAL, and the selected and badge questions come from the arguments.
 */
@HiltViewModel
class JournalPromptsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getThemedQuestionsUseCase: GetJournalQuestionsByCategoryUseCase,
    private val getGeneralQuestionsUseCase: GetJournalQuestionsUseCase,
    private val appPreferences: AppPreferences,
) : MviViewModel<JournalPromptsState, JournalPromptsEvent, JournalPromptsEffect>(
    decodeArguments(
        savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args"),
        KotlinSerializer(Args.serializer()),
    ).let { journalPromptsArg ->
        JournalPromptsState(
            themedPage = PageState(questions = emptyList(), hasMore = true),
            generalPage = PageState(questions = emptyList(), hasMore = true),
            currentPromptsType = FormState.GENERAL,
            selectedQuestion = journalPromptsArg.selectedQuestion,
            badgeQuestion = journalPromptsArg.badgeQuestion,
        )
    },
) {
    init {
        // Requests the first page of each list, themed first, through the same LoadMore event the
        // UI sends.
        scope.launch {
            handleEvent(LoadMore(PromptsType.THEMED))
            handleEvent(LoadMore(PromptsType.GENERAL))
        }
    }

    override fun ModificationScope<JournalPromptsState, JournalPromptsEvent, JournalPromptsEffect>.handleEvent() {
        // Binding event to item lets each branch read the smart-cast subtype's fields.
        when (val item = event) {
            is OnPromptsTypeChanged -> {
                changeState {
                    state.copy(currentPromptsType = item.type)
                }
            }

            is OnQuestionSelected -> {
                changeState {
                    state.copy(selectedQuestion = item.question)
                }
            }

            is LoadMore -> {
                when (item.type) {
                    PromptsType.THEMED -> loadMoreThemed()
                    PromptsType.GENERAL -> loadMoreGeneral()
                }
            }

            is OnNavigateClicked -> {
                val selectedQuestion = state.selectedQuestion
                // With no question selected, NoEffect is posted instead, so a navigate click
                // always produces an effect.
                postUiEffect(if (selectedQuestion != null) NavigateWithQuestion(selectedQuestion) else NoEffect)
            }
        }
    }

    /** A page that fails to load shows the error toast. */
    override fun ModificationScope<JournalPromptsState, JournalPromptsEvent, JournalPromptsEffect>.doOnError(appError: ResultFailure) =
        showErrorToast()

    /**
     * Posts a generic "something went wrong" toast.
     */
    fun ModificationScope<JournalPromptsState, JournalPromptsEvent, JournalPromptsEffect>.showErrorToast() {
        // Used by doOnError for any failure, so every load error shows the same
        // something_went_wrong_screen_message text.
        val toastConfig = FeedbackStore.error(ButtonLabel(R.string.something_went_wrong_screen_message))
        postUiEffect(ShowToast(toastConfig))
    }

    /**
     * Loads the next page of general questions
     */
    private fun ModificationScope<JournalPromptsState, JournalPromptsEvent, JournalPromptsEffect>.loadMoreGeneral() {
        val currentPage = state.generalPage
        // Once a short page has set hasMore to false, later LoadMore events for this list do
        // nothing.
        if (!currentPage.hasMore) return

        runCoroutine {
            // The next page follows the last question already loaded.
            val questions = getGeneralQuestionsUseCase.getQuestions(PAGE_SIZE, currentPage.questions.lastOrNull()?.id)
            // currentPage was captured before the fetch, so the new list is that snapshot plus the
            // fetched items. A full page of 20 keeps hasMore true, while 12 items sets it false.
            // An empty page after a full one also ends paging.
            changeState {
                state.copy(
                    generalPage = PageState(
                        questions = currentPage.questions + questions,
                        hasMore = questions.size >= PAGE_SIZE,
                    )
                )
            }
        }
    }

    /**
     * Loads the next page of themed questions
     */
    private fun ModificationScope<JournalPromptsState, JournalPromptsEvent, JournalPromptsEffect>.loadMoreThemed() {
        val currentPage = state.themedPage
        if (!currentPage.hasMore) return

        runCoroutine {
            // Themed questions are paged by the unlockedAt of the last loaded question rather than
            // by id, and null is passed while the list is still empty.
            val questions = getThemedQuestionsUseCase.getQuestionsByCategory(PAGE_SIZE, currentPage.questions.lastOrNull()?.unlockedAt)
            // Merges the same way as the general list: the snapshot plus the new items, with
            // hasMore true only when PAGE_SIZE or more items come back.
            changeState {
                state.copy(
                    themedPage = PageState(
                        questions = currentPage.questions + questions,
                        hasMore = questions.size >= PAGE_SIZE,
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Number of items requested per page, and the threshold for hasMore: a page with fewer
         * items than this means the list is exhausted.
         */
        private const val PAGE_SIZE = 20
    }
}
