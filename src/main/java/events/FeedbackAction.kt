package events

import app.mvi.NavEvent
import app.mvi.UiEvent

/** What the lesson feedback screen sends to its view model. */
abstract class FeedbackAction : UiEvent

/** The screen was opened. */
object Initialize : FeedbackAction()

data class RatingChanged(val rating: Int) : FeedbackAction()

/** Sends the rating and the text. */
object Submit : FeedbackAction()

/** Leaves without rating (close or system back). */
object Dismiss : FeedbackAction()

/** What the lesson feedback view model asks of its screen (navigation, toasts). */
abstract class UiAction : NavEvent
