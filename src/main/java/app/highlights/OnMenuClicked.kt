/*
 * A HighlightsEvent subtype whose only payload is one TextHighlight.
 */
package app.highlights

data class OnMenuClicked(
    val highlight: TextHighlight,
) : HighlightsEvent()
