/*
 * Event carrying the journal entry's text after it changes.
 */
package app.journal.create

import journalcreate.CreateJournalEventBase

data class OnJournalEntryTextChanged(
    val text: String,
) : CreateJournalEventBase()
