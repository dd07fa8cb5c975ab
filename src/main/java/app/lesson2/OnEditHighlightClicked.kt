/*
 * An event carrying the text highlight whose edit action was clicked.
 */
package app.lesson2

import app.highlights.TextHighlight

data class OnEditHighlightClicked(val highlight: TextHighlight) : Event
