package app.lesson2

/** Moves the quiz to its next question. */
data object NextEvent : Request
