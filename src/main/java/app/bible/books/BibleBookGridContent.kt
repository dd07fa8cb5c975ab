/*
 * Draws the chapter cells of one book inside a flow row, each with equal weight and a 48 dp
 * minimum height, then adds weighted spacers after them. A cell is marked selected only when this
 * book is the selected book and its chapter number matches.
 */
package app.bible.books

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class BibleBookGridContent(
    val chapters: ArrayList<BookChapter>,
    val spacerCount: Int,
    val selectedBook: BibleBook,
    val selectedBookName: String,
    val selectedChapter: Int,
    val onChapterClick: (BookChapter) -> Unit,
) {
    @Composable
    operator fun invoke(
        content: FlowRowScope,
    ) = with(content) {
        // Both checks are needed, so chapter 3 is highlighted only in the book whose name equals
        // selectedBookName.
        chapters.forEach { chapter ->
            BibleChapterItem(
                bookChapter = chapter,
                isSelected = selectedBook.bookName == selectedBookName &&
                        chapter.chapter == selectedChapter,
                onClick = { onChapterClick(chapter) },
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 48.dp)
            )
        }
        // Empty cells fill up the last row so the chapter cells keep equal widths
        repeat(spacerCount) {
            Spacer(Modifier.weight(1f).heightIn(min = 48.dp))
        }
    }
}
