package faq

import app.mvi.UiEvent

/** Events of the FAQ screen. */
abstract class FaqEvent : UiEvent

/** Loads the questions and answers. */
object FetchFaqEvent : FaqEvent()
