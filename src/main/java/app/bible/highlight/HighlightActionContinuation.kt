package app.bible.highlight

import app.highlights.Bible
import app.highlights.TextHighlight
import app.highlights.create
import app.mvi.ModificationScope
import com.lanrilio.ui.bible.BibleViewModel

internal suspend fun updateHighlightAction(
    viewModel: BibleViewModel,
    action: OnUpdateHighlight,
    modification: ModificationScope<BibleState, ReaderEvent, NavigateTo>,
) {
    // The highlight is saved first, and the state is read only after the fetch returns.
    val modifiedHighlight = viewModel.updateHighlightUseCase.fetch(action.highlight)
    modification.modify { withHighlight(modifiedHighlight) }
}

internal suspend fun createHighlightAction(
    viewModel: BibleViewModel,
    action: OnBookmarkClicked,
    modification: ModificationScope<BibleState, ReaderEvent, NavigateTo>,
) {
    val highlight = TextHighlight.create(
        content = action.text,
        startIndexInSource = action.startIndex,
        source = action.source,
        color = action.markup.color,
        isUnderlined = action.markup.isUnderlined
    )

    val newHighlight = viewModel.createHighlightUseCase(highlight)

    viewModel.trackCreatedHighlights(viewModel.analyticsTracker, newHighlight)

    // Highlights are held per book, so the new one is drawn on every chapter page of its book,
    // the current page too.
    modification.modify { withHighlight(newHighlight) }
}

/**
 * The state with [highlight] drawn on the pages of its book (the current page too): a highlight
 * of the same id is replaced (taken off when [deleted]), else it is added.
 */
internal fun BibleState.withHighlight(highlight: TextHighlight, deleted: Boolean = false): BibleState {
    val updatedPages = pages.map { page ->
        when {
            page.book != (highlight.source as? Bible)?.bookId -> page
            deleted -> page.copy(highlights = page.highlights.filter { it.id != highlight.id })
            page.highlights.any { it.id == highlight.id } -> page.copy(highlights = page.highlights.map { if (it.id == highlight.id) highlight else it })
            else -> page.copy(highlights = page.highlights + highlight)
        }
    }
    return copy(pages = updatedPages, currentPage = updatedPages.firstOrNull { it.bookName == currentPage?.bookName && it.chapter == currentPage?.chapter })
}
