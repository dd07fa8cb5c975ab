package journalentry

import app.ui.composables.BaseJournalState

/** The user pressed back on the journal entry screen. */
data object BackButtonNavigateTo : BaseJournalState()
