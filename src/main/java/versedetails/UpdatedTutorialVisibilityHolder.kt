package versedetails

import ui.verse.details.VerseDetailsEvent

/** Records that the verse-details swipe tutorial was completed. */
data object UpdatedTutorialVisibilityHolder : VerseDetailsEvent()
