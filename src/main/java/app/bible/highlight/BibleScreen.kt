package app.bible.highlight

import androidx.compose.animation.AnimatedContent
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import app.highlights.Bible
import app.highlights.HighlightColor
import app.highlights.HighlightMarkup
import app.highlights.HighlightPopupContent2
import app.highlights.TextHighlight
import app.highlights.create
import app.text.SelectableTextView2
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
import biblereader.ReaderNavigationAction
import biblereader.ReaderSettingsClicked
import com.lanrilio.ui.bible.BibleViewModel

/** The "bible" destination (opened by that name, e.g. from the highlights menu). */
object BibleRoute : StaticRoute("bible"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() = BibleScreen()
}

/** Wires the view model to the content: its navigation effects go to the nav controller. */
@Composable
fun BibleScreen() {
    val navController = LocalNavController.current
    val viewModel: BibleViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    viewModel.uiEffect.collectAsEffect { it.navigator.attach(navController) }

    BibleContent(state, viewModel::handleEvent)
}

@Composable
fun BibleContent(bibleState: BibleState, onEvent: (ReaderEvent) -> Unit) {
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
    val current by rememberUpdatedState(bibleState)

    AppScaffold(
        backgroundColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
        showFullscreenProgress = bibleState.isLoading,
    ) {
        val page = bibleState.currentPage
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { onEvent(ChangeBookClicked) }, modifier = Modifier.weight(1f)) {
                Text(page?.let { "${it.bookName} ${it.chapter}" }.orEmpty(), style = MaterialTheme.typography.extendedTypography.bodyMedium)
            }
            TextButton(onClick = { onEvent(ChangeVersionClicked) }) {
                Text(bibleState.garbeRio.code, style = MaterialTheme.typography.extendedTypography.bodyMedium)
            }
            TextButton(onClick = { onEvent(ReaderSettingsClicked) }) {
                Text("Aa", style = MaterialTheme.typography.extendedTypography.bodyMedium)
            }
        }
        if (page != null && bibleState.pages.isNotEmpty()) {
            val pagerState = rememberPagerState(initialPage = bibleState.pages.indexOf(page).coerceAtLeast(0)) { bibleState.pages.size }
            // Keep the pager on the page selected in the state (the saved book and chapter).
            LaunchedEffect(page) {
                val pageIndex = current.pages.indexOf(page)
                if (pageIndex >= 0 && pageIndex != pagerState.currentPage) pagerState.scrollToPage(pageIndex)
            }
            // A page turned by the reader is saved as the reader position of the translation.
            LaunchedEffect(pagerState) {
                snapshotFlow { pagerState.settledPage }.collect { index ->
                    if (current.pages.getOrNull(index) != current.currentPage) onEvent(ReaderNavigationAction(index))
                }
            }
            // The selected passage (start, text) of the page shown, offered to highlight or annotate.
            var selection by remember(page) { mutableStateOf<Pair<Int, String>?>(null) }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().weight(1f), pageSpacing = 16.dp) { index ->
                val textColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                AndroidView(
                    factory = { SelectableTextView2(it).apply { configureTouchHandling() } },
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    update = { view ->
                        val shown = bibleState.pages[index]
                        view.highlights = shown.highlights.filter { (it.source as? Bible)?.chapterId == shown.chapter }
                        view.textSize = style.fontSize.value
                        view.setTextColor(textColor.toArgb())
                        view.text = SpannableString(shown.text.text).apply {
                            view.highlights.forEach { h ->
                                val end = (h.startIndexInSource + h.content.length).coerceAtMost(length)
                                if (h.startIndexInSource in 0 until end) {
                                    setSpan(BackgroundColorSpan((h.markup.color ?: HighlightColor.DEFAULT).color.toArgb()), h.startIndexInSource, end, 0)
                                }
                            }
                        }
                        view.onSelectionChangedListener = { start, _, text -> selection = (start as Int) to (text as String) }
                        view.onNonHighlightClickListener = { selection = null }
                    },
                )
            }
            selection?.let { (start, text) ->
                val source = Bible(page.book, page.chapter, bibleState.garbeRio)
                // A selection that starts inside a saved highlight acts on that highlight.
                val saved = page.highlights.firstOrNull { (it.source as? Bible)?.chapterId == page.chapter && start in it.startIndexInSource until it.startIndexInSource + it.content.length }
                // The popup's panels: copy, highlight (colour swatches and underline), note, and for a saved
                // highlight edit and delete; a new selection opens on panel 2, a saved highlight on panel 0.
                val panel = remember(selection) { mutableStateOf<Int?>(null) }
                val note: (String, Int) -> Unit = if (saved == null) { _, _ -> onEvent(OnNoteClicked(text, start, source)) }
                    else HighlightActionDispatcher(bibleState, onEvent, HighlightActionMode.EDIT)
                val popup = HighlightPopupContent2(
                    text = saved?.content ?: text,
                    onDismiss = { selection = null },
                    onAction3 = note,
                    highlightId = saved?.startIndexInSource ?: start,
                    highlight = saved,
                    onAction4 = HighlightActionDispatcher(bibleState, onEvent, HighlightActionMode.DELETE),
                    expandedState = panel,
                    // A saved highlight takes the picked colour; the underline first passes back its own colour.
                    onColorPick = { color -> if (saved != null && color != saved.markup.color) onEvent(OnUpdateHighlight(saved.copy(markup = saved.markup.copy(color = color)))) },
                    onUnderline = { _, _ ->
                        if (saved != null) onEvent(OnUpdateHighlight(saved.copy(markup = saved.markup.copy(isUnderlined = true))))
                        else onEvent(OnBookmarkClicked(text, start, source, HighlightMarkup(null, true)))
                    },
                    onItemAction = { _, _, color -> onEvent(OnHighlightReceived(TextHighlight.create(text, start, source, color, false))) },
                    onAction2 = note,
                )
                AnimatedContent(targetState = panel.value ?: if (saved == null) 2 else 0, modifier = Modifier.padding(horizontal = 8.dp)) { state ->
                    popup(this, state, currentComposer, 0)
                }
            }
        }
    }
}
