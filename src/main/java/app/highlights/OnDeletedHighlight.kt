/*
 * Highlights event reporting that this highlight was deleted.
 */
package app.highlights

data class OnDeletedHighlight(val highlight: TextHighlight): HighlightsEvent()
