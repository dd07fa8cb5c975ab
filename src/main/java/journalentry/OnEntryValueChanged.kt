package journalentry

import androidx.compose.ui.text.input.TextFieldValue
import app.ui.composables.BaseJournalState

/** The text of the entry being edited changed. */
data class OnEntryValueChanged(val value: TextFieldValue) : BaseJournalState()
