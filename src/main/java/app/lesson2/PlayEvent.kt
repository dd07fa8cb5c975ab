package app.lesson2

/** Turns the prayer's audio mode on or off. */
data object PlayEvent : Command
