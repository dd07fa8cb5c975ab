package app.lesson2

/** Turns the scripture's audio mode on or off. */
data object Retry : Event
