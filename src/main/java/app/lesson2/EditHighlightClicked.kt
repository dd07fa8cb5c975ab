/*
 * Command that carries the highlight the user asked to edit.
 */
package app.lesson2

import app.highlights.TextHighlight

data class EditHighlightClicked(val highlight: TextHighlight) : Command {
    override fun toString(): String = "OnEditHighlightClicked(highlight=$highlight)"
}
