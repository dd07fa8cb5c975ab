package app.highlights

import androidx.compose.ui.text.input.TextFieldValue
import app.mvi.UiState

/**
 * The highlight-note screen: the highlight being edited, the note input and whether Save is enabled.
 * note is a TextFieldValue so cursor and selection are kept alongside the text.
 */
data class HighlightNoteState(
    val textHighlight: TextHighlight,
    val note: TextFieldValue,
    val isLoading: Boolean,
    val enableBtn: Boolean,
) : UiState
