package highlights

import app.highlights.HighlightsEvent
import app.highlights.TextHighlight

/** Loads the next page of the selected type. */
object OnLoadHighlights : HighlightsEvent()

/** Reloads every type from its first page. */
object OnRetry : HighlightsEvent()

/** A highlight edited on the note page, in its new form. */
data class OnEditedHighlight(val highlight: TextHighlight) : HighlightsEvent()
