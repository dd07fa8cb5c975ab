/*
 * Holds the edited entry text, with its selection, as a BaseJournalState value.
 */
package app.ui.composables

import androidx.compose.ui.text.input.TextFieldValue

data class OnEntryTextChanged(
    val changed: TextFieldValue
) : BaseJournalState()
