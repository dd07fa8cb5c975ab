package app.lesson2

/** Completes the one-time action. */
data object OnTextReceived : Response2
