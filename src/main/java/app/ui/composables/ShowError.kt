/*
 * Wraps an error message given as a ButtonLabel in a BaseJournalEntry value.
 */
package app.ui.composables

import app.shape.ButtonLabel

data class ShowError(val message: ButtonLabel) : BaseJournalEntry()
