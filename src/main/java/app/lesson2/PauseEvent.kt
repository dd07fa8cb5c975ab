package app.lesson2

/** Opens the playback speed picker. */
data object PauseEvent : Message2
