package ui.verse.details

/** Sent when the user pulls past the last verse: the completed-verses screen opens. */
data object NavigateToMain : VerseDetailsEvent()
