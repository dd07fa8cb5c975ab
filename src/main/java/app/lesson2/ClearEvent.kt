package app.lesson2

/** Leaves the lesson (directly or through the quit dialogs). */
data object ClearEvent : Message2
