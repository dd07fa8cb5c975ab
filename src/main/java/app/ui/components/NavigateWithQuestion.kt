/*
 * An effect the prompts screen handles by navigating back with this question as the result.
 */
package app.ui.components

import app.journal.model.JournalQuestion

data class NavigateWithQuestion(val question: JournalQuestion) : EventBase()
