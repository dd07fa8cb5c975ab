package app.coroutines

/** Base type of the settings screen's events (the view model's event type). */
abstract class UiEvent : app.mvi.UiEvent
