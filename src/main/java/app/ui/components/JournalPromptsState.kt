package app.ui.components

import app.journal.model.JournalQuestion
import app.mvi.UiState

/** UI state for JournalPromptsScreen. */
data class JournalPromptsState(
  val themedPage: PageState,
  val generalPage: PageState,
  val currentPromptsType: FormState,
  val selectedQuestion: JournalQuestion?,
  val badgeQuestion: JournalQuestion?,
) : UiState
