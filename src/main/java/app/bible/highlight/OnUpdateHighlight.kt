/*
 * Reader event carrying one TextHighlight, shaped like OnEditHighlightClicked and
 * OnHighlightReceived.
 */
package app.bible.highlight

import app.highlights.TextHighlight

data class OnUpdateHighlight(val highlight: TextHighlight) : ReaderEvent()
