package app.bible.highlight

import androidx.compose.ui.text.buildAnnotatedString
import app.mvi.ModificationScope
import kotlinx.coroutines.flow.first
import com.lanrilio.ui.bible.BibleViewModel
import timber.log.Timber

internal suspend fun loadBibleData(viewModel: BibleViewModel, modification: ModificationScope<BibleState, ReaderEvent, NavigateTo>) {
    val startTime = System.currentTimeMillis()
    val selectedVersion = viewModel.getSelectedGarbeRioUseCase.getSelectedGarbeRio()

    // Load the verses of the selected version
    val rawVerses = viewModel.getBibleDataUseCase.getItemsForVersion(selectedVersion)

    // Group verses by book and chapter
    val groupedVerses = rawVerses.groupBy { it.bookName to it.chapter }

    val pages = groupedVerses.map { (key, verses) ->
        val (bookName, chapterNumber) = key
        // Groups from groupBy are never empty, so first() cannot throw. All verses in a group are
        // taken to share one book id.
        val bookId = verses.first().book

        // Create formatted content for the chapter
        val formattedText = buildAnnotatedString {
            verses.forEachIndexed { index, verse ->
                if (index != 0) {
                    append("\n")
                }
                // Brackets and ¶ are stripped for display, but the indent test below reads the raw
                // text.
                val parsed = verse.text.replace(Regex("[\\[\\]]"), "").replace("¶", "")
                if (verse.text.contains("¶")) {
                    append("    ")
                }
                // Verse numbers are shown as superscript digits
                val superscriptMap = mapOf(
                    '0' to '⁰', '1' to '¹', '2' to '²', '3' to '³', '4' to '⁴',
                    '5' to '⁵', '6' to '⁶', '7' to '⁷', '8' to '⁸', '9' to '⁹'
                )
                // Digits map one to one, so verse 12 becomes "¹²". Any non-digit character is
                // dropped.
                val superscript = verse.number.toString()
                    .mapNotNull { superscriptMap[it] }
                    .joinToString("")
                append(superscript)
                append(parsed)
            }
        }

        BiblePage(
            bookName = bookName,
            book = bookId,
            chapter = chapterNumber,
            text = formattedText,
            highlights = emptyList()
        )
    }

    // Load saved reader state for this version
    val readerState = viewModel.getBibleReaderStateUseCase().first()

    // Try to find the page matching the saved state, fallback to first page
    val initialPage = pages.find { it.bookName == readerState.bookName && it.chapter == readerState.chapter }
        ?: pages.firstOrNull()

    // Pages are published before highlights load, so the text can show while the fetch runs. With
    // no verses, pages is empty and currentPage is null.
    modification.modify {
        copy(
            pages = pages,
            garbeRio = selectedVersion,
            currentPage = initialPage,
        )
    }

    // Load highlights for the initial page's book only
    val highlights = initialPage?.let {
        // Only the initial page's book gets highlights. Pages of other books keep empty lists.
        viewModel.getBibleBookHighlightsUseCase.loadChapterHighlights(it.book, selectedVersion)
    } ?: emptyList()

    // Attach the highlights to the pages of the initial page's book
    val updatedPages = pages.map { page ->
        if (initialPage != null && page.book == initialPage.book) {
            page.copy(highlights = highlights)
        } else {
            page
        }
    }

    // The current page is swapped for its copy with highlights, so the reader still finds it among the pages.
    modification.modify {
        copy(
            pages = updatedPages,
            currentPage = updatedPages.firstOrNull { it.bookName == currentPage?.bookName && it.chapter == currentPage?.chapter },
        )
    }

    val endTime = System.currentTimeMillis()

    Timber.d("Loaded Bible data in ${endTime - startTime}ms")
}
