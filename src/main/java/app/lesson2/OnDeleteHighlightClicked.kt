/*
 * An event carrying the text highlight whose delete action was clicked.
 */
package app.lesson2

import app.highlights.TextHighlight

data class OnDeleteHighlightClicked(val highlight: TextHighlight) : Event
