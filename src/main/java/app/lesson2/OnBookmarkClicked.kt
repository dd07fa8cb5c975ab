/*
 * A bookmark event carrying the text, its start index, its block index and its highlight markup.
 */
package app.lesson2

import app.highlights.HighlightMarkup

data class OnBookmarkClicked(
    val text: String,
    val startIndex: Int,
    val blockIndex: Int,
    val markup: HighlightMarkup,
) : Event
