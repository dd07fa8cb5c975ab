package biblereader

import app.bible.highlight.ReaderEvent
import app.highlights.TextHighlight

/** Loads the pages of the selected translation. */
data object LoadBibleEvent : ReaderEvent()

/** The new-translation badge was shown or hidden. */
data class BadgeVisibilityChanged(val isVisible: Boolean) : ReaderEvent()

data object ChangeBookClicked : ReaderEvent()

data object ChangeVersionClicked : ReaderEvent()

data object ReaderSettingsClicked : ReaderEvent()

/** The reader moved to the page at [targetPageIndex]; its book and chapter are kept for the translation. */
data class ReaderNavigationAction(val targetPageIndex: Int) : ReaderEvent()

/** A highlight saved on the note page, drawn on its page. */
data class HighlightSaved(val highlight: TextHighlight) : ReaderEvent()
