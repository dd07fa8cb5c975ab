/*
 * An event delivering one received text highlight to the lesson screen.
 */
package app.lesson2

import app.highlights.TextHighlight

data class OnHighlightReceived(val highlight: TextHighlight) : Event
