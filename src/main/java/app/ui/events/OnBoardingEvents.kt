package app.ui.events

import onboarding.SingleChoiceAnswer
import onboarding.Topic

/** Continue: the next screen, or sign-up after the last one. */
object EmptyValue : UiEvent()

/** Back: the previous screen. */
object TabSelectedEvent : UiEvent()

/** The reviews (V2) animation has finished. */
object TrackingAction : UiEvent()

/** The goal-noted animation has finished. */
object RevealCompleteSignal : UiEvent()

data class OnSelectTopic(val topic: Topic) : UiEvent()

data class OnSelectAnswer(val answer: SingleChoiceAnswer) : UiEvent()
