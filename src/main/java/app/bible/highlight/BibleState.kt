/*
 * Holds what the reader screen needs: the page list, the page in view, text size, garbeRio and the
 * loading flag, along with reader state and a badge flag.
 */
package app.bible.highlight

import app.content.model.BibleReaderState
import app.content.model.GarbeRio
import app.mvi.UiState
import app.readersettings.TextSize

data class BibleState(
    val isLoading: Boolean,
    val pages: List<BiblePage>,
    val currentPage: BiblePage?,
    val initialIndex: Int = 0,
    val readerFontSize: TextSize,
    val bibleReaderState: BibleReaderState,
    val garbeRio: GarbeRio,
    val shouldShowBibleBadge: Boolean
) : UiState {
    companion object {
        /**
         * Starting value with no pages and a null currentPage, so the pager stays hidden until
         * pages arrive; text size starts at M.
         */
        val initial =
            BibleState(
                isLoading = false,
                pages = emptyList(),
                currentPage = null,
                readerFontSize = TextSize.M,
                bibleReaderState = BibleReaderState(),
                garbeRio = GarbeRio.NIV,
                shouldShowBibleBadge = false
            )
    }
}
