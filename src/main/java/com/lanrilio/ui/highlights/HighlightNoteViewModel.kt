/*
 * Edits the note text and colour of one text highlight passed in through navigation arguments,
 * then saves it. The decoded highlight is kept unchanged as a baseline, while state holds a
 * working copy and the TextFieldValue being typed into. Each edit builds a new state and
 * recomputes enableBtn by comparing the working copy and text against that baseline. OnSave turns
 * the current text into a note stamped with the current time, creates or updates the highlight
 * depending on whether the baseline has an id, and only then posts CloseScreen with the returned
 * highlight.
 */
package com.lanrilio.ui.highlights

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.decodeArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import highlights.ClearNote
import app.highlights.CloseScreen
import app.highlights.HighlightNote
import app.highlights.HighlightNoteState
import app.highlights.OnColorChanged
import app.highlights.OnNoteChanged
import highlights.OnSave
import app.highlights.ReaderEvent
import app.highlights.TextHighlight
import javax.inject.Inject
import app.mvi.ModificationScope
import app.highlight.domain.FetchHighlight
import app.highlight.domain.HighlightByIdFetcher
import java.time.LocalDateTime

/**
 * The navigation arguments are decoded twice: once here for the initial state and once for the
 * args property.
 */
@HiltViewModel
class HighlightNoteViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val createHighlightUseCase: FetchHighlight,
    val updateHighlightUseCase: HighlightByIdFetcher,
) : MviViewModel<HighlightNoteState, ReaderEvent, CloseScreen>(
    initialState(savedStateHandle.decodeArgs<TextHighlight>()),
) {

    companion object {
        private fun initialState(highlight: TextHighlight): HighlightNoteState {
            // A missing note gives empty text, and the cursor starts at the end, so a note "Amen"
            // opens with TextRange(4, 4).
            val content = highlight.note?.content ?: ""
            return HighlightNoteState(
                textHighlight = highlight.copy(),
                note = TextFieldValue(content, TextRange(content.length, content.length)),
                isLoading = false,
                enableBtn = false,
            )
        }

        private fun applyProgress(
            progress: Boolean,
            state: HighlightNoteState,
        ) = state.copy(isLoading = progress)

        /**
         * The button is enabled if either the text or the highlight differs from the baseline;
         * with an original note "abc", typing "abcd" enables it, and deleting back to "abc" with
         * the colour unchanged disables it again.
         */
        private fun applyTextChange(event: OnNoteChanged, viewModel: HighlightNoteViewModel, state: HighlightNoteState): HighlightNoteState {
            return state.copy(
                note = event.note,
                enableBtn = event.note.text != (viewModel.highlight.note?.content ?: "") ||
                    state.textHighlight != viewModel.highlight,
            )
        }

        /**
         * Compares the whole highlight with the original, so picking the starting colour again
         * disables the button unless the note text also differs.
         */
        private fun applyHighlightChange(highlight: TextHighlight, viewModel: HighlightNoteViewModel, state: HighlightNoteState): HighlightNoteState {
            return state.copy(
                textHighlight = highlight,
                enableBtn = highlight != viewModel.highlight ||
                    state.note.text != (viewModel.highlight.note?.content ?: ""),
            )
        }

        /**
         * Unlike applyHighlightChange, this compares only the highlight with the baseline and
         * leaves the note text out of enableBtn.
         */
        private fun applyHighlightUpdate(highlight: TextHighlight, viewModel: HighlightNoteViewModel, state: HighlightNoteState): HighlightNoteState {
            return state.copy(
                textHighlight = highlight,
                enableBtn = highlight != viewModel.highlight,
            )
        }
    }

    val args: TextHighlight = savedStateHandle.decodeArgs()

    /**
     * Baseline for every enableBtn comparison and for choosing between create and update on save;
     * it is never reassigned after init.
     */
    val highlight: TextHighlight

    init {
        highlight = args
    }

    override fun ModificationScope<HighlightNoteState, ReaderEvent, CloseScreen>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { applyProgress(progress, this) }
    }

    override fun ModificationScope<HighlightNoteState, ReaderEvent, CloseScreen>.handleEvent() {
        when (val event = event) {
            is OnNoteChanged -> changeState {
                applyTextChange(event, this@HighlightNoteViewModel, this)
            }

            is OnColorChanged -> {
                // The colour change builds a new copy with only the markup colour replaced,
                // leaving the current state object untouched.
                val highlight =
                    state.textHighlight.copy(
                        markup = state.textHighlight.markup.copy(color = event.color),
                    )
                changeState { applyHighlightChange(highlight, this@HighlightNoteViewModel, this) }
            }

            // Clearing drops the colour.
            ClearNote -> {
                val highlight =
                    state.textHighlight.copy(
                        markup = state.textHighlight.markup.copy(color = null),
                    )
                changeState { applyHighlightUpdate(highlight, this@HighlightNoteViewModel, this) }
            }

            // Progress is shown while the create or update call runs.
            OnSave -> runCoroutine(withProgress = true) {
                // Empty text is saved as an empty note, which the backend takes as no note.
                val textHighlight =
                    state.textHighlight.copy(
                        note =
                        HighlightNote(
                            content = state.note.text,
                            updatedAt = LocalDateTime.now(),
                        ),
                    )
                // A highlight with no id yet (a new note from the reader) is created; any other is updated.
                val saved = if (highlight.id.isEmpty()) createHighlightUseCase(textHighlight) else updateHighlightUseCase.fetch(textHighlight)
                // The screen closes only after the save call has returned.
                postUiEffect(CloseScreen(saved))
            }
        }
    }
}
