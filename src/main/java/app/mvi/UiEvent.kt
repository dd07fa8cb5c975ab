package app.mvi

/** Event that a screen hands to its MviViewModel's handleEvent. */
interface UiEvent
