package journal.entry

import app.ui.composables.BaseJournalState

/** The user asked to save the edited journal entry. */
data object SaveJournalEntryLambda : BaseJournalState()
