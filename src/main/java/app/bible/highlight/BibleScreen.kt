/*
 * Shows the reader screen. BibleScreen takes state and one-shot effects from the view model and
 * hands the state to BibleContent, which sends every user action back as a ReaderEvent.
 * BibleContent draws a header row, a horizontal pager of chapter pages and, while text is
 * selected, a highlight popup. The pager and the state are kept in step both ways: a new
 * currentPage scrolls the pager, and a settled page that differs from currentPage is reported as
 * ReaderNavigationAction.
 */
package app.bible.highlight

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.highlights.Bible
import app.highlights.HighlightMarkup
import app.highlights.HighlightNoteDestination
import app.highlights.HighlightPopup
import app.highlights.HighlightableText
import app.highlights.TextHighlight
import app.highlights.create
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.readersettings.TextSize
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.compose.collectAsEffect
import app.ui.widget.AppScaffold
import biblereader.ChangeBookClicked
import biblereader.ChangeVersionClicked
import biblereader.HighlightSaved
import biblereader.ReaderNavigationAction
import biblereader.ReaderSettingsClicked
import com.lanrilio.ui.bible.BibleViewModel

/** The "bible" destination (opened by that name, e.g. from the highlights menu). */
object BibleRoute : StaticRoute("bible"), EntryContent {
    /**
     * Renders BibleScreen for this back-stack entry.
     */
    @Composable
    override fun NavBackStackEntry.show() = BibleScreen()
}

/** Wires the view model to the content: its navigation effects go to the nav controller. */
@Composable
fun BibleScreen() {
    val navController = LocalNavController.current
    val viewModel: BibleViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    // Each emitted effect carries a navigator that is attached to this screen's nav controller;
    // this is how view-model actions turn into navigation.
    viewModel.uiEffect.collectAsEffect { it.navigator.attach(navController) }
    // A note saved on the note page is drawn on its page at once.
    HighlightNoteDestination.destination.ObserveResult(navController) { viewModel.handleEvent(HighlightSaved(it)) }

    // Passing only state and a handler keeps BibleContent free of the view model, so any state and
    // event sink can drive it.
    BibleContent(state, viewModel::handleEvent)
}

@Composable
fun BibleContent(bibleState: BibleState, onEvent: (ReaderEvent) -> Unit) {
    // Each size keeps the line height at 1.4 times the font size. For example, M gives 15sp text
    // on 21sp lines and XXXL gives 32sp on 44.8sp.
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
    // The effects below run across many recompositions. Reading current rather than bibleState
    // lets them see the newest pages and currentPage without restarting.
    val current by rememberUpdatedState(bibleState)

    AppScaffold(
        backgroundColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
        showFullscreenProgress = bibleState.isLoading,
    ) {
        // currentPage is null until a page is chosen, as in BibleState.initial. The header then
        // shows an empty title and the pager is not drawn.
        val page = bibleState.currentPage
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { onEvent(ChangeBookClicked) }, modifier = Modifier.weight(1f)) {
                Text(page?.let { "${it.bookName} ${it.chapter}" }.orEmpty(), style = MaterialTheme.typography.extendedTypography.bodyMedium)
            }
            TextButton(onClick = { onEvent(ChangeVersionClicked) }) {
                // The middle button shows the code of garbeRio from the state.
                Text(bibleState.garbeRio.code, style = MaterialTheme.typography.extendedTypography.bodyMedium)
            }
            TextButton(onClick = { onEvent(ReaderSettingsClicked) }) {
                Text("Aa", style = MaterialTheme.typography.extendedTypography.bodyMedium)
            }
        }
        if (page != null && bibleState.pages.isNotEmpty()) {
            // If page is not in pages, indexOf gives -1 and the pager starts at 0. The count
            // lambda reads pages.size, so the pager follows changes to the list.
            val pagerState = rememberPagerState(initialPage = bibleState.pages.indexOf(page).coerceAtLeast(0)) { bibleState.pages.size }
            // Keep the pager on the page selected in the state (the saved book and chapter).
            LaunchedEffect(page) {
                val pageIndex = current.pages.indexOf(page)
                // An equal index needs no scroll. A result of -1 means the page is not in the
                // list, and the pager stays where it is.
                if (pageIndex >= 0 && pageIndex != pagerState.currentPage) pagerState.scrollToPage(pageIndex)
            }
            // A page turned by the reader is saved as the reader position of the translation.
            LaunchedEffect(pagerState) {
                // Only settled pages count, so a swipe still in motion sends nothing. When the
                // scroll above caused the settle, the page equals currentPage and no event is
                // sent, which stops the two effects from feeding each other.
                snapshotFlow { pagerState.settledPage }.collect { index ->
                    if (current.pages.getOrNull(index) != current.currentPage) onEvent(ReaderNavigationAction(index))
                }
            }
            // The selected passage (start, text) of the page shown, offered to highlight or annotate.
            var selection by remember(page) { mutableStateOf<Pair<Int, String>?>(null) }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().weight(1f), pageSpacing = 16.dp) { index ->
                val textColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                val shown = bibleState.pages[index]
                // Only highlights whose source is a Bible with chapterId equal to this page's
                // chapter are drawn. A new selection here replaces the one held for the popup.
                HighlightableText(
                    shown.text.text,
                    shown.highlights.filter { (it.source as? Bible)?.chapterId == shown.chapter },
                    textColor,
                    style,
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                ) { selection = it }
            }
            // Selection is remembered with currentPage as its key, so moving to another page
            // clears it and hides the popup. Each popup action is built against currentPage and
            // becomes one ReaderEvent; note ignores both of its arguments.
            selection?.let { (start, text) ->
                val source = Bible(page.book, page.chapter, bibleState.garbeRio)
                // A selection that starts inside a saved highlight of this chapter acts on that highlight.
                HighlightPopup(
                    start, text, page.highlights.filter { (it.source as? Bible)?.chapterId == page.chapter }, onDismiss = { selection = null },
                    highlight = { color -> onEvent(OnHighlightReceived(TextHighlight.create(text, start, source, color, false))) },
                    underline = { onEvent(OnBookmarkClicked(text, start, source, HighlightMarkup(null, true))) },
                    update = { onEvent(OnUpdateHighlight(it)) },
                    note = { _, _ -> onEvent(OnNoteClicked(text, start, source)) },
                    edit = HighlightActionDispatcher(bibleState, onEvent, HighlightActionMode.EDIT),
                    delete = HighlightActionDispatcher(bibleState, onEvent, HighlightActionMode.DELETE),
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
            }
        }
    }
}
