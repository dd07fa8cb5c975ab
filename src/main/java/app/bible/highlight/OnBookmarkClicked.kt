/*
 * Reader event carrying text, its start index, a Bible source and a HighlightMarkup.
 */
package app.bible.highlight

import app.highlights.Bible
import app.highlights.HighlightMarkup

data class OnBookmarkClicked(
    val text: String,
    val startIndex: Int,
    val source: Bible,
    val markup: HighlightMarkup
) : ReaderEvent()
