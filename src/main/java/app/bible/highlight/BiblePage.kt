/*
 * One chapter page for the pager: its header label, its text and the highlights drawn over it.
 */
package app.bible.highlight

import androidx.compose.ui.text.AnnotatedString
import app.highlights.TextHighlight

data class BiblePage(
    val bookName: String,
    val book: Int,
    val chapter: Int,
    val text: AnnotatedString,
    val highlights: List<TextHighlight>
)
