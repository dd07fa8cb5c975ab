package app.mvi

/** One-off effect (navigation, toast, ...) that an MviViewModel posts to its screen. */
interface NavEvent
