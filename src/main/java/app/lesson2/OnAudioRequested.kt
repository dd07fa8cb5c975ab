package app.lesson2

/** Opens the reminder set-up for the one-time action. */
data object OnAudioRequested : Response2
