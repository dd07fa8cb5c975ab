package app.lesson2

/** Reopens the quiz at its first unanswered question. */
data object PrevEvent : Request
