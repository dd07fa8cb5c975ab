package app.journal.create

/**
 * UI event holding entry text. Equal texts give equal events.
 */
data class OnJournalEntryTextChanged(
    val text: String,
) : UiEvent()
