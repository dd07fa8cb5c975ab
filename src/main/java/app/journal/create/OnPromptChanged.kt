package app.journal.create

import app.journal.model.JournalQuestion

/**
 * UI event holding the selected journal question. Equality follows that question.
 */
data class OnPromptChanged(
    val prompt: JournalQuestion
) : UiEvent()
