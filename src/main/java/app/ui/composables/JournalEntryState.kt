/*
 * Immutable UI state that pairs an editable text value and selection with a JournalEntry, a mode,
 * a saving flag and a referer string.
 */
package app.ui.composables

import androidx.compose.ui.text.input.TextFieldValue
import app.journal.model.JournalEntry
import app.mvi.UiState

data class JournalEntryState(
    val entry: TextFieldValue,
    val originalEntry: JournalEntry,
    val mode: JournalEntryMode,
    val isSavingInProgress: Boolean,
    val referer: String,
) : UiState
