/*
 * Command for a bookmark tap, with the tapped text, its start index and the highlight markup.
 */
package app.lesson2

import app.highlights.HighlightMarkup

data class BookmarkClicked(
    val text: String,
    val startIndex: Int,
    val markup: HighlightMarkup
) : Command {
    override fun toString(): String =
        "OnBookmarkClicked(text=$text, startIndex=$startIndex, markup=$markup)"
}
