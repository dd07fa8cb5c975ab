package gallano

import app.mvi.NavEvent
import app.mvi.UiEvent

/** Events of the chat rating screen (chat-rate). */
sealed class RateEventBase : UiEvent

data class RatingChangedEvent(val rating: Int) : RateEventBase()

data object RateSubmit : RateEventBase()

data object RateDismiss : RateEventBase()

/** Effects of the chat rating screen: a toast or a navigation. */
sealed class RateEffect : NavEvent
