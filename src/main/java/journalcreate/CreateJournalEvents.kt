/*
 * Declares the base types for the create-journal-entry screen's events and one-off effects, plus
 * the events it sends. Every event shown is a data-free singleton, so a handler can match it by
 * identity.
 */
package journalcreate

import app.mvi.NavEvent
import app.mvi.UiEvent

/** Events of the create-journal-entry screen. */
abstract class CreateJournalEventBase : UiEvent

/** One-off effects of the create-journal-entry screen. */
abstract class CreateJournalEffectBase : NavEvent

/**
 * Carries no entry text, so whatever is saved must come from state held elsewhere.
 */
object SaveEntry : CreateJournalEventBase()

object LoadRandomPrompt : CreateJournalEventBase()

object OnBackClicked : CreateJournalEventBase()

object OnChangePromptClicked : CreateJournalEventBase()

object CheckFeedbackPrompt : CreateJournalEventBase()

object OnHomeNavigationHandled : CreateJournalEventBase()

object OnSavingHandled : CreateJournalEventBase()

object InitiateEntry : CreateJournalEventBase()

object OnNewQuestionTooltipDismiss : CreateJournalEventBase()

object OnMoreQuestionsTooltipDismiss : CreateJournalEventBase()
