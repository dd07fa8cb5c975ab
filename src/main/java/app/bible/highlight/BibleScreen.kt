package app.bible.highlight

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.highlights.HighlightNoteDestination
import app.navigation3.LocalNavController
import app.readersettings.TextSize
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.animation.animateTextStyleAsState
import app.ui.compose.NavigationEffectHandler
import app.ui.effect.collectAsEffect
import app.ui.widget.AppScaffold
import com.lanrilio.core.mvi.UiEvent
import com.lanrilio.ui.bible.BibleViewModel

/**
 * Wires the view model to the content: navigation effects, one initial load, and a scroll reset
 * when the highlight note screen returns a result.
 */
@Composable
fun BibleScreen() {
    val navController = LocalNavController.current
    val viewModel: BibleViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val effect = viewModel.uiEffect

    // Keyed on the controller so effects never navigate through a stale controller instance.
    val effectHandler =
        remember(navController) { NavigationEffectHandler(navController = navController) }
    collectAsEffect(effect, effectHandler = effectHandler)
    // The Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.handleEvent(BibleEvent.InitEvent) }
    HighlightNoteDestination.observeResult(navController) {
        viewModel.handleEvent(BibleEvent.ResetScrollEvent)
    }

    // The cast throws ClassCastException if the view model emits any other state type.
    BibleContent(state as BibleState, viewModel::handleEvent)
}

@Composable
fun BibleContent(bibleState: BibleState, onEvent: (UiEvent) -> Unit) {
    // Line height is always 1.4 times the font size, e.g. 15sp gives 21sp and 22sp gives 30.8sp.
    val style =
        when (bibleState.readerFontSize) {
            TextSize.XS -> MaterialTheme.typography.extendedTypography.bodyLarge.copy(fontSize = 11.sp, lineHeight = 15.4.sp)

            TextSize.S -> MaterialTheme.typography.extendedTypography.bodyLarge.copy(fontSize = 13.sp, lineHeight = 18.2.sp)

            TextSize.M -> MaterialTheme.typography.extendedTypography.bodyLarge.copy(fontSize = 15.sp, lineHeight = 21.sp)

            TextSize.L -> MaterialTheme.typography.extendedTypography.bodyLarge.copy(fontSize = 17.sp, lineHeight = 23.8.sp)

            TextSize.XL -> MaterialTheme.typography.extendedTypography.bodyLarge.copy(fontSize = 22.sp, lineHeight = 30.8.sp)

            TextSize.XXL -> MaterialTheme.typography.extendedTypography.bodyLarge.copy(fontSize = 26.sp, lineHeight = 36.4.sp)

            TextSize.XXXL -> MaterialTheme.typography.extendedTypography.bodyLarge.copy(fontSize = 32.sp, lineHeight = 44.8.sp)
        }
    // Changing the reader size animates between styles instead of jumping.
    val animatedStyle by style.animateTextStyleAsState()
    // The lambda rereads pages.size, so the page count follows the state list; starting at 0 is
    // corrected by the sync effect below.
    val pagerState =
        rememberPagerState(
            initialPage = 0,
            pageCount = { bibleState.pages.size }
        )
    val coroutineScope = rememberCoroutineScope()

    // Keep the pager in sync with the page selected in the state
    LaunchedEffect(bibleState.currentPage) {
        // indexOf matches by data class equality and gives -1 when currentPage is null or not in
        // pages, so nothing scrolls then; skipping the already shown index avoids a redundant
        // jump.
        val pageIndex = bibleState.pages.indexOf(bibleState.currentPage)
        if (pageIndex < 0 || pageIndex == pagerState.currentPage) {
            return@LaunchedEffect
        }
        // Jumps without animation.
        pagerState.scrollToPage(pageIndex)
    }
    LaunchedEffect(pagerState) {
        // Emits the current page at start and after every change, including changes made by
        // scrollToPage above, so the state first receives PageChangedEvent(0) and then an echo of
        // each programmatic jump.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onEvent(BibleEvent.PageChangedEvent(page))
        }
    }

    AppScaffold(
        backgroundColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
        showTopBar = false,
        scaffoldContent = {
            BibleLoadingWidget(isLoading = bibleState.isLoading, modifier = Modifier.padding(it))
            if (bibleState.currentPage != null &&
                !bibleState.isLoading &&
                bibleState.pages.isNotEmpty()
            ) {
                // Shown only when a current page exists, loading has finished and pages are
                // non-empty; the loading widget above is composed regardless and receives
                // isLoading.
                HorizontalPager(
                    modifier = Modifier.padding(it).fillMaxSize(),
                    state = pagerState,
                    pageSpacing = 16.dp
                ) { page ->
                    BibleReaderWithActions(
                        modifier = Modifier.padding(top = 16.dp).fillMaxSize(),
                        bookName = bibleState.bibleReaderState.bookName,
                        chapter = bibleState.bibleReaderState.chapter,
                        toolbarVisibility = bibleState.bibleReaderState.toolbarVisibility,
                        style = animatedStyle,
                        chapterText = bibleState.pages[page].text,
                        chapterCount = bibleState.pages.size,
                        currentPage = page + 1,
                        verseHighlightList = bibleState.currentPage.highlights,
                        selectionCoordinatesList =
                            bibleState.bibleReaderState.selectionCoordinatesList,
                        bibleNote = bibleState.bibleReaderState.bibleNote,
                        selectionDropdownLocationList =
                            bibleState.bibleReaderState.selectionDropdownLocationList,
                        pagerHorizontalState = pagerState,
                        bookmarkedVerseIds = bibleState.bibleReaderState.bookmarkedVerseIds,
                        onTextRendered = { textLayoutResult, sortedTextSelection ->
                            onEvent(
                                BibleEvent.TextRenderedEvent(
                                    textLayoutResult,
                                    sortedTextSelection
                                )
                            )
                        },
                        onHighlightClick = { verseHighlight ->
                            onEvent(
                                BibleEvent.HighlightClickEvent(verseHighlight = verseHighlight)
                            )
                        },
                        onAnimationCompleted = {
                            onEvent(BibleEvent.AnimateCompletedEvent)
                        },
                        onColorSelected = { color ->
                            onEvent(BibleEvent.ColorSelectedEvent(color = color))
                        },
                        onHighlightRemoved = { verseHighlight ->
                            onEvent(
                                BibleEvent.HighlightRemovedEvent(verseHighlight = verseHighlight)
                            )
                        },
                        onShowSelectionDropdownMenu = {
                            onEvent(BibleEvent.ShowSelectionDropdownMenuEvent)
                        },
                        onCopy = { onEvent(BibleEvent.CopyEvent) },
                        onAddNoteClick = { onEvent(BibleEvent.AddNoteClickEvent) },
                        onShareVerse = { onEvent(BibleEvent.ShareVerseEvent) },
                        onHighlightTapped = { onEvent(BibleEvent.HighlightTapEvent) },
                        onBookmarkClick = { verseId ->
                            onEvent(BibleEvent.BookmarkVerseClickEvent(verseId))
                        },
                        onClick = { onEvent(BibleEvent.ChangeToolbarVisibilityEvent) },
                        onPreviousClick = { onEvent(BibleEvent.PreviousClickEvent) },
                        onNextClick = { onEvent(BibleEvent.NextClickEvent) },
                        onHideHighlightDropdown = {
                            onEvent(BibleEvent.ResetSelectionDataEvent)
                        },
                        hideToolbar = { onEvent(BibleEvent.HideToolbarEvent) },
                        onVerseSelected = { onEvent(BibleEvent.ClearSelectedVerseEvent) }
                    )
                }
            }
        }
    )
}
