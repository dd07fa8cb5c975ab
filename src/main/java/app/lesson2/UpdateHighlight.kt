/*
 * Event wrapping a highlight to update. It prints the same OnUpdateHighlight label as
 * UpdateHighlightEvent.
 */
package app.lesson2

import app.highlights.TextHighlight

data class UpdateHighlight(
    val highlight: TextHighlight
) : Event {
    override fun toString(): String = "OnUpdateHighlight(highlight=$highlight)"
}
