/*
 * Reader event for deleting a highlight; HighlightActionDispatcher sends it with isScripture left
 * true.
 */
package app.bible.highlight

import app.highlights.TextHighlight

data class OnDeleteHighlightClicked(
    val highlight: TextHighlight,
    val isScripture: Boolean = true
) : ReaderEvent()
