/*
 * Backs the screen that shows or edits one existing journal entry. The "args" string from
 * SavedStateHandle is decoded once into the initial state and again into args, and init logs how
 * the screen was opened. handleEvent switches to Edit mode when typing starts and keeps the edited
 * text in state. It saves the text through the repository holder after a one second delay. On
 * back, it either leaves or asks for confirmation when the text differs from the stored answer.
 */
package com.lanrilio.ui.journal.entry

import app.analytics3.AnalyticsTracker
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import navargs.decodeArguments
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import app.journal.confirmleave.JournalConfirmLeaveDialog
import dagger.hilt.android.lifecycle.HiltViewModel
import journalentry.BackButtonNavigateTo
import app.ui.composables.BaseJournalEntry
import app.ui.composables.BaseJournalState
import app.ui.composables.Args as JournalEntryArgs
import app.ui.composables.JournalEntryMode
import app.ui.composables.NavigateTo as JournalEntryNavigate
import app.ui.composables.JournalEntryState
import app.ui.composables.OnEntryTextChanged
import app.ui.composables.ShowError
import app.ui.composables.ShowMessage
import app.shape.ButtonLabel
import com.lanrilio.R
import kotlinx.coroutines.delay
import journalentry.OnEntryValueChanged
import journal.entry.SaveJournalEntryLambda
import app.mvi.ModificationScope
import navigation.navigateTo
import app.journal.JournalRepositoryHolder
import javax.inject.Inject

@HiltViewModel
class JournalEntryViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val updateJournalEntryUseCase: JournalRepositoryHolder,
    private val analyticsTracker: AnalyticsTracker,
) : MviViewModel<JournalEntryState, BaseJournalState, BaseJournalEntry>(
    initialState = KotlinSerializer(JournalEntryArgs.serializer()).let { serializer ->
        decodeArguments(
            savedStateHandle.get<String>("args")
                ?: throw IllegalStateException("arguments not found for key: args"),
            serializer,
        )
    }.let {
        // The stored answer becomes the field text with the cursor collapsed at its end. For an
        // answer "Hello", the selection is TextRange(5, 5) and the composition is TextRange.Zero.
        JournalEntryState(
            entry = TextFieldValue(
                it.journalEntry.answer,
                TextRange(it.journalEntry.answer.length, it.journalEntry.answer.length),
                TextRange.Zero
            ),
            originalEntry = it.journalEntry,
            mode = it.mode,
            isSavingInProgress = false,
            referer = it.referer
        )
    }
) {
    // Decoded a second time from the same key, so it throws IllegalStateException under the same
    // condition as the initial state.
    val args: JournalEntryArgs = KotlinSerializer(JournalEntryArgs.serializer()).let { serializer ->
        decodeArguments(
            savedStateHandle.get<String>("args")
                ?: throw IllegalStateException("arguments not found for key: args"),
            serializer,
        )
    }

    init {
        // Edit mode logs "journal_entry_edit_initiated" and any other mode logs
        // "journal_entry_view"; both carry the referer from the decoded arguments.
        analyticsTracker.trackEvent(
            if (args.mode == JournalEntryMode.Edit) "journal_entry_edit_initiated" else "journal_entry_view",
            mapOf("referer" to args.referer)
        )
    }

    override fun ModificationScope<JournalEntryState, BaseJournalState, BaseJournalEntry>.handleEvent() {
        when (val event = event) {
            is OnEntryTextChanged -> {
                val referer = state.referer
                val prompt = state.originalEntry.question
                analyticsTracker.trackEvent(
                    "journal_entry_edit_initiated",
                    mapOf("referer" to referer, "prompt" to prompt)
                )
                // This event only flips the mode; the text itself arrives through
                // OnEntryValueChanged.
                changeState {
                    copy(mode = JournalEntryMode.Edit)
                }
            }

            is SaveJournalEntryLambda -> {
                // The flag is set before the coroutine starts, and both outcomes below clear it
                // again.
                changeState { copy(isSavingInProgress = true) }
                analyticsTracker.trackEvent(
                    "journal_entry_edit_finished",
                    mapOf("referer" to state.referer, "prompt" to state.originalEntry.question)
                )
                runCoroutine {
                    runCatching {
                        // Waits one second before the update call, which receives the original
                        // entry's id and the current field text.
                        delay(1000)
                        updateJournalEntryUseCase(state.originalEntry.id, state.entry.text)
                    }.onSuccess {
                        changeState { copy(isSavingInProgress = false) }
                        // The confirmation is posted before going back.
                        postUiEffect(ShowMessage(ButtonLabel(R.string.toast_journal_updated)))
                        postUiEffect(JournalEntryNavigate { it.popBackStack() })
                    }.onFailure {
                        // On failure the screen stays open and only the common error message is
                        // posted.
                        changeState { copy(isSavingInProgress = false) }
                        postUiEffect(ShowError(ButtonLabel(R.string.error_common)))
                    }
                }
            }

            is OnEntryValueChanged -> {
                changeState {
                    copy(entry = event.value)
                }
            }

            is BackButtonNavigateTo -> {
                if (state.mode == JournalEntryMode.View) {
                    postUiEffect(JournalEntryNavigate { it.popBackStack() })
                } else {
                    // Compares text, not mode. Typing "Hi!" over "Hi" opens the confirm-leave
                    // dialog, but deleting back to "Hi" pops without asking, even though the mode
                    // stayed Edit.
                    if (state.entry.text != state.originalEntry.answer) {
                        postUiEffect(JournalEntryNavigate { navigateTo(JournalConfirmLeaveDialog.journeyConfirmLeave, it) })
                    } else {
                        postUiEffect(JournalEntryNavigate { it.popBackStack() })
                    }
                }
            }
        }
    }
}
