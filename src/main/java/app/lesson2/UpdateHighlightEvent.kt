/*
 * Command wrapping a highlight to update, printed under the same label as the UpdateHighlight
 * event.
 */
package app.lesson2

import app.highlights.TextHighlight

data class UpdateHighlightEvent(
    val highlight: TextHighlight
) : Command {
    override fun toString(): String = "OnUpdateHighlight(highlight=$highlight)"
}
