package ui.verse.details

/** Sent once when the view model starts. */
data object Initialize : VerseDetailsEvent()
