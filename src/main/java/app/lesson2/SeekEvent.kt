package app.lesson2

/** Opens the narrator picker of the current activity. */
data object SeekEvent : Signal
