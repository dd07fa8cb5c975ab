/*
 * Navigation event that asks to close the screen, carrying the affected highlight.
 */
package app.highlights

import app.mvi.NavEvent

data class CloseScreen(val highlight: TextHighlight) : NavEvent
