/*
 * Wraps a message given as a ButtonLabel in a BaseJournalEntry value.
 */
package app.ui.composables

import app.shape.ButtonLabel

data class ShowMessage(val message: ButtonLabel) : BaseJournalEntry()
