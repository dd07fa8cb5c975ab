package app.lesson2

/** Clears the scripture page's text selection. */
data object ShareEvent : Event
