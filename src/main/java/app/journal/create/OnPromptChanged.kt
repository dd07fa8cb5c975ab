/*
 * Event carrying the newly chosen journal question for the prompt.
 */
package app.journal.create

import journalcreate.CreateJournalEventBase

import app.journal.model.JournalQuestion

data class OnPromptChanged(
    val prompt: JournalQuestion
) : CreateJournalEventBase()
