package app.ui.components

import app.journal.model.JournalQuestion

/** Pagination state for a specific prompts type. */
data class PageState(val questions: List<JournalQuestion>, val hasMore: Boolean)
