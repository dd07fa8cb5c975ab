/*
 * Backs the screen that writes a new journal entry from a prompt. The initial state takes its
 * prompt, badge flag and referer from the decoded "args", and init immediately dispatches
 * LoadRandomPrompt and then InitiateEntry. Text and prompt changes update state, and saving calls
 * the data source and then sets navigateToHome. OnHomeNavigationHandled and OnSavingHandled clear
 * navigateToHome and isSavingInProgress again. CheckFeedbackPrompt chooses between opening the
 * feedback screen and a plain pop.
 */
package com.lanrilio.ui.journal.entry.create

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import navargs.decodeArguments
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import app.journal.confirmleave.JournalConfirmLeaveDialog
import dagger.hilt.android.lifecycle.HiltViewModel
import journalcreate.CheckFeedbackPrompt
import journalcreate.CreateJournalEffectBase
import app.journal.create.Args as CreateJournalEntryArgs
import app.journal.create.CreateJournalEntryState
import journalcreate.CreateJournalEventBase
import journalcreate.InitiateEntry
import journalcreate.LoadRandomPrompt
import app.journal.create.NavigateTo
import app.journal.create.CreateJournalEntryScreen
import app.navigation.journal.JournalFeedbackScreen
import journalcreate.OnBackClicked
import journalcreate.OnChangePromptClicked
import journalcreate.OnHomeNavigationHandled
import journalcreate.OnMoreQuestionsTooltipDismiss
import journalcreate.OnNewQuestionTooltipDismiss
import app.journal.create.OnJournalEntryTextChanged
import app.journal.create.OnPromptChanged
import app.journal.create.initiateEntryTracking
import journalcreate.OnSavingHandled
import journalcreate.SaveEntry
import app.ui.components.Args as JournalPromptsArgs
import app.ui.components.JournalPromptsScreen
import app.mvi.ModificationScope
import navigation.navigateTo
import navigation.navigateWithArgs
import app.prefs.AppPreferences
import app.journal.GetRandomJournalQuestionUseCase
import app.journal.JournalDataSourceA
import app.journal.ShouldShowRatingPromptUseCase
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

@HiltViewModel
class CreateJournalEntryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getRandomJournalQuestionUseCase: GetRandomJournalQuestionUseCase,
    private val createJournalEntryUseCase: JournalDataSourceA,
    private val shouldShowJournalFeedbackUseCase: ShouldShowRatingPromptUseCase,
    val appPreferences: AppPreferences,
    val analyticsTracker: AnalyticsTracker,
) :
    MviViewModel<CreateJournalEntryState, CreateJournalEventBase, CreateJournalEffectBase>(
        initialState = KotlinSerializer(CreateJournalEntryArgs.serializer()).let { serializer ->
            decodeArguments(
                savedStateHandle.get<String>("args")
                    ?: throw IllegalStateException("arguments not found for key: args"),
                serializer,
            )
        }.let {
            // The prompt starts as the initial question and the text starts empty; initialQuestion
            // is kept separately so later prompt changes can be compared against it.
            CreateJournalEntryState(
                prompt = it.initialQuestion,
                initialQuestion = it.initialQuestion,
                entryText = "",
                isSavingInProgress = false,
                shouldShowBadge = it.shouldShowBadge,
                referer = it.referer
            )
        }
    ) {
    // Decoded a second time from the same "args" key, throwing IllegalStateException when it is
    // missing, just as the initial state does.
    val args: CreateJournalEntryArgs = KotlinSerializer(CreateJournalEntryArgs.serializer()).let { serializer ->
        decodeArguments(
            savedStateHandle.get<String>("args")
                ?: throw IllegalStateException("arguments not found for key: args"),
            serializer,
        )
    }

    init {
        // Dispatched in this order, so the random prompt load is started before entry tracking.
        handleEvent(LoadRandomPrompt)
        handleEvent(InitiateEntry)
    }

    override fun ModificationScope<CreateJournalEntryState, CreateJournalEventBase, CreateJournalEffectBase>.handleEvent() {
        when (val event = event) {
            is SaveEntry -> {
                changeState { copy(isSavingInProgress = true) }
                runCoroutine {
                    try {
                        // On success isSavingInProgress stays true and only navigateToHome is set;
                        // the OnSavingHandled event is what clears the saving flag.
                        createJournalEntryUseCase(state.prompt, state.entryText)
                        changeState { copy(navigateToHome = true) }
                    } catch (e: CancellationException) {
                        // Rethrown so coroutine cancellation propagates instead of being treated
                        // as a failed save.
                        throw e
                    } catch (e: Exception) {
                        // Any other failure just re-enables saving; no error effect is posted.
                        changeState { copy(isSavingInProgress = false) }
                    }
                }
            }

            is OnJournalEntryTextChanged -> {
                changeState {
                    copy(entryText = event.text)
                }
            }

            is OnPromptChanged -> {
                val oldPrompt = state.prompt
                analyticsTracker.trackEvent(
                    "journal_entry_prompt_change",
                    mapOf(
                        "old_prompt" to oldPrompt.question,
                        "new_prompt" to event.prompt.question,
                        "old_prompt_id" to oldPrompt.id,
                        "new_prompt_id" to event.prompt.id,
                    )
                )
                changeState {
                    // The badge shows only when the chosen prompt equals initialQuestion. Picking
                    // another prompt hides it, and picking the initial one again brings it back.
                    copy(prompt = event.prompt, shouldShowBadge = event.prompt == initialQuestion)
                }
            }

            is OnChangePromptClicked -> {
                // The prompts screen receives both the initial prompt and the current prompt.
                val promptsArgs = JournalPromptsArgs(state.initialQuestion, state.prompt)
                postUiEffect(
                    NavigateTo {
                        navigateWithArgs(JournalPromptsScreen.route, it, promptsArgs)
                    }
                )
            }

            is OnBackClicked -> {
                // Any non-empty text, even a single space, asks for confirmation before leaving.
                if (state.entryText.isNotEmpty()) {
                    postUiEffect(NavigateTo { navigateTo(JournalConfirmLeaveDialog.journeyConfirmLeave, it) })
                } else {
                    postUiEffect(NavigateTo { it.popBackStack() })
                }
            }

            is CheckFeedbackPrompt -> {
                // Sent once a saved entry goes home: the 1st and 5th entries open the journal
                // feedback in this screen's place, any other goes back.
                runCoroutine {
                    // The result is both stored in state and used to choose the navigation below.
                    val visible = shouldShowJournalFeedbackUseCase.shouldShowRatingPrompt()
                    changeState { copy(isRatingPromptVisible = visible) }
                    if (visible) {
                        postUiEffect(NavigateTo {
                            JournalFeedbackScreen.JournalFeedback.navigate(it) {
                                // Removing the create screen from the back stack means going back
                                // from feedback does not return to the finished entry.
                                popUpTo(CreateJournalEntryScreen.route) { inclusive = true }
                            }
                        })
                    } else {
                        postUiEffect(NavigateTo { it.popBackStack() })
                    }
                }
            }

            is OnHomeNavigationHandled -> {
                changeState {
                    // Resets the flag that a successful save set.
                    copy(navigateToHome = false)
                }
            }

            is OnSavingHandled -> {
                changeState {
                    copy(isSavingInProgress = false)
                }
            }

            is InitiateEntry -> {
                // Hands the whole view model to the tracking helper inside a coroutine.
                runCoroutine { initiateEntryTracking(this@CreateJournalEntryViewModel) }
            }

            is OnNewQuestionTooltipDismiss -> {
                // The tooltip flags are only ever set to false in this view model, never back to
                // true.
                changeState { copy(shouldShowNewQuestionTooltip = false) }
            }

            is OnMoreQuestionsTooltipDismiss -> {
                changeState { copy(shouldShowMoreQuestionTooltip = false) }
            }

            is LoadRandomPrompt -> {
                runCoroutine {
                    val prompt = getRandomJournalQuestionUseCase.getRandomQuestion()
                    // A null result keeps the current prompt; a loaded one replaces it but leaves
                    // shouldShowBadge unchanged.
                    if (prompt != null) {
                        changeState {
                            copy(prompt = prompt)
                        }
                    }
                }
            }
        }
    }
}
