package app.mvi

/** State of a screen that an MviViewModel holds and the screen renders. */
interface UiState
