/*
 * A HighlightsEvent subtype whose only payload is one ContentType value.
 */
package app.highlights

data class OnTypeChanged(
    val type: ContentType,
) : HighlightsEvent()
