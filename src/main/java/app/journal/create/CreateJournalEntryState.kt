/*
 * Holds the read-only state of the journal-entry creation screen; being a data class, each change
 * is a copy() with new values.
 */
package app.journal.create

import app.journal.model.JournalQuestion
import app.mvi.UiState

/**
 * Only the five defaulted flags may be omitted; every other field must be passed when
 * constructing.
 */
data class CreateJournalEntryState(
    val prompt: JournalQuestion,
    val initialQuestion: JournalQuestion?,
    val entryText: String,
    val isSavingInProgress: Boolean,
    val shouldShowNewQuestionTooltip: Boolean = false,
    val shouldShowMoreQuestionTooltip: Boolean = false,
    val shouldShowBadge: Boolean,
    val referer: String,
    val isRatingPromptVisible: Boolean = false,
    val navigateToHome: Boolean = false,
) : UiState
