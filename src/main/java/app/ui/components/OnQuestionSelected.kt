/*
 * An item event that carries the JournalQuestion the user picked from the prompts.
 */
package app.ui.components

import app.journal.model.JournalQuestion

data class OnQuestionSelected(val question: JournalQuestion) : ItemBase()
