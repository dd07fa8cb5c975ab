/*
 * Builds the verse details screen as one full-size Box: a horizontal pager of verse pages, a
 * header with back button, title and segmented progress bar layered over it, and a scroll tutorial
 * that fades in above both on the first page. The class only holds the screen's state, callbacks
 * and services and forwards them to each page's VersePagerContent. The progress bar reads its
 * position from verseState, while the tutorial reads pagerState.
 */
package ui.verse.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lanrilio.R
import app.content.model.Verse
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import ui.progress.SegmentedProgressIndicator
import widget.buttons.BackButton
import com.lanrilio.app.util.PermissionState
import kotlinx.coroutines.CoroutineScope
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * Content of the verse details scaffold: the verse pager with the header and the
 * progress bar drawn on top of it.
 */
internal class VerseDetailsScaffold(
    private val nestedScrollConnection: NestedScrollConnection,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val verseState: VerseDetailsState,
    private val verses: List<Verse>,
    private val scrollProgress: MutableFloatState,
    private val onVerseClick: (VerseDetailsEvent) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val storagePermission: PermissionState,
    private val context: android.content.Context,
    private val clipboardManager: ClipboardManager,
) {

    /**
     * Declared on ColumnScope so the tutorial below can use the ColumnScope overload of
     * AnimatedVisibility through this@Content, which means callers must invoke Content from inside
     * a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Box draws its children in declaration order, so the pager is painted first and the
        // header and tutorial are painted over it.
        Box(modifier = Modifier.fillMaxSize()) {
            // beyondViewportPageCount = 2 keeps two pages composed on each side of the visible
            // one, so neighbours are ready during a swipe. The spring with stiffness 100f makes
            // the snap to a page slow and soft, and nestedScroll passes the pager's scroll events
            // through nestedScrollConnection.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection),
                beyondViewportPageCount = 2,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    snapAnimationSpec = spring(stiffness = 100f)
                ),
                userScrollEnabled = true,
            ) {
                // Each page gets its index plus the full verse list and every shared dependency,
                // so pages differ only by the index they receive.
                VersePagerContent(
                    page = it,
                    verses = verses,
                    scrollProgress = scrollProgress,
                    verseState = verseState,
                    onVerseClick = onVerseClick,
                    coroutineScope = coroutineScope,
                    storagePermission = storagePermission,
                    context = context,
                    clipboardManager = clipboardManager
                )
            }

            // statusBarsPadding keeps the header and progress bar clear of the status bar while
            // the pager behind them still fills the whole screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top
            ) {
                // The row is at least 40 dp tall, and zIndex(10f) orders it above its sibling row
                // inside this Column.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 40.dp)
                        .zIndex(10f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    BackButton(tint = MaterialTheme.colorScheme.extendedColors.staticWhite)

                    Text(
                        text = stringResource(R.string.section_verse_of_the_day),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.extendedTypography.titleXSmall,
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 2.dp)
                        .height(4.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The target adds one to the zero-based page, so the segment being viewed
                    // already counts as filled: with 5 verses, page 0 gives 1/5 = 0.2 and page 4
                    // gives 5/5 = 1.0. The spring animates each change between these values.
                    val progress by animateFloatAsState(
                        targetValue = (verseState.currentPage.toFloat() + 1) / verseState.versesCount,
                        animationSpec = spring()
                    )
                    // There is one segment per verse. The transparent color and the two zero dp
                    // values are passed by position, so they must keep matching the indicator's
                    // parameter order.
                    SegmentedProgressIndicator(
                        progress = progress,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                        Color.Transparent,
                        0.dp,
                        numberOfSegments = verseState.versesCount,
                        0.dp,
                    )
                }
            }

            // The tutorial shows only while verseState's flag is set and the pager is on page 0.
            // Swiping away fades it out, and coming back fades it in again as long as the flag
            // stays true.
            this@Content.AnimatedVisibility(
                visible = verseState.shouldShowTutorial && pagerState.currentPage == 0,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Tutorial events go to the same onVerseClick handler the pages use.
                ScrollTutorial(
                    onEvent = onVerseClick
                )
            }
        }
    }
}

/** Extended colors provided by the app theme; fails when the theme does not provide them. */
private val ColorScheme.extended: ExtendedColors
    @Composable get() = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of " + ExtendedColors::class.simpleName +
                " provided. Check your ExtendedMaterialTheme declaration"
        )

/** Extended typography provided by the app theme; fails when the theme does not provide it. */
private val Typography.extended: ExtendedTypography
    @Composable get() = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of " + ExtendedTypography::class.simpleName +
                " provided. Check your ExtendedMaterialTheme declaration"
        )
