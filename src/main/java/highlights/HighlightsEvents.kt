package highlights

import app.highlights.HighlightsEvent

/** Loads the next page of the selected type. */
object OnLoadHighlights : HighlightsEvent()

/** Reloads every type from its first page. */
object OnRetry : HighlightsEvent()
