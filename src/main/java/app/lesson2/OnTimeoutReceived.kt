package app.lesson2

/** Leaves the one-time action for the reflection or the lesson feedback. */
data object OnTimeoutReceived : Response2
