/*
 * Renders the articles screen in Jetpack Compose, either as an empty placeholder list while
 * loading or as a horizontal row of tag chips above a pager of article lists. All data arrives in
 * ArticlesState, and every user action leaves through the single UiEvent callback (OnTagChanged,
 * OnArticleClicked, LoadMoreEvent), so the composables here keep only scroll and pager positions.
 * Choosing a tag resets the pager to its first page, and scrolling a list near its end asks for
 * more items until the page reports allDataLoaded.
 */
package app.articles2

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.articles.ArticleTag as ArticleRef
import app.ui.widget.AppScaffold
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.toTextStyle

@Composable
fun ArticleTagChip(
    tag: ArticleRef,
    selected: Boolean,
    onSelect: (ArticleRef) -> Unit,
    modifier: Modifier = Modifier
) {
    // Throws IllegalStateException during composition if no ExtendedColors is provided, so this
    // chip must sit inside the theme that supplies it.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // Each of the three colors animates on its own whenever selected flips, so the chip fades
    // between states instead of switching at once.
    val bg by animateColorAsState(
        if (selected) colors.tagsBlack else colors.backgroundPrimary
    )
    val border by animateColorAsState(
        if (selected) colors.tagsBlack else colors.strokePrimary
    )
    val fg by animateColorAsState(
        if (selected) colors.tagsBlackFg else colors.foregroundPrimary
    )
    val view = LocalView.current
    // The shape clip comes before clickable, so the ripple is cut to the rounded pill rather than
    // drawn as a rectangle.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(bg, RoundedCornerShape(50))
            .border(1.dp, border, RoundedCornerShape(50))
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .clickable(enabled = !selected) {
                // Runs only for an unselected chip because clickable is disabled when selected, so
                // tapping the current tag gives no haptic and sends no event.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onSelect(tag)
            },
        contentAlignment = Alignment.Center
    ) {
        val typography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        Text(
            tag.name.asString(),
            color = fg,
            textAlign = TextAlign.Center,
            style = typography.overline.toTextStyle()
        )
    }
}

@Composable
fun ArticlesContent(
    state: ArticlesState,
    onSelect : (UiEvent) -> Unit,
) {
    // The same fullScreenProgress flag drives both the scaffold's progress display and the choice
    // between loading and loaded content below.
    AppScaffold(
        showFullscreenProgress = state.fullScreenProgress
    ) {
        when {
            state.fullScreenProgress -> {
                LoadingContent()
            }
            else -> {
                LoadedContent(state = state, onSelect)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LoadedContent(
    state: ArticlesState,
    onSelect : (UiEvent) -> Unit,
) {

    // The page count is a lambda, so it is read again as pagesMap grows or shrinks without
    // recreating the pager state.
    val pagerState = rememberPagerState(pageCount = { state.pagesMap.size })

    // Keyed on selectedTag, this runs on first composition and again on every tag change, jumping
    // without animation back to page 0.
    LaunchedEffect(state.selectedTag) {
        pagerState.scrollToPage(0)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

        LazyRow(
            modifier = Modifier
                .background(colors.backgroundPrimary)
                .fillMaxWidth()
                .padding(top = 0.dp, bottom = 8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Selection compares the tag's id with selectedTag, so selectedTag holds an id, and
            // pagesMap is looked up with that same value.
            items(state.tags) { t ->
                ArticleTagChip(
                    tag = t,
                    selected = t.id == state.selectedTag,
                    onSelect = { onSelect(OnTagChanged(t)) }
                )
            }
        }


        // Each page takes its PageState from pagesMap under selectedTag, falling back to an empty
        // PageState when the map has no entry yet.
        HorizontalPager(
            state = pagerState
        ) { page ->

            val pageState = state.pagesMap[state.selectedTag] ?: PageState()

            ArticlesList(pageState, onSelect)
        }

    }
}

@Composable
fun ArticlesList(
    state: PageState,
    onSelect : (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()

    // Near the end: the last visible item is one of the last two.
    val isAtEnd = remember {
        // derivedStateOf recomposes readers only when the boolean changes, not on every scroll
        // frame. Example: with 10 items, last visible index 8 gives 8 >= 8 true, and index 7 gives
        // false. With no items it is always false.
        derivedStateOf {
            val info = listState.layoutInfo
            info.totalItemsCount != 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 2
        }
    }

    // Keyed on the boolean, this fires once per false-to-true change, so staying at the end sends
    // no repeat requests. A new request comes only after appended items push the end away and the
    // user reaches it again.
    LaunchedEffect(isAtEnd.value) {
        if (isAtEnd.value && !state.allDataLoaded) {
            onSelect(LoadMoreEvent)
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = listState,
        contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No item key is given, so items are tracked by position in the list.
        items(state.list) { item ->
            ArticleCard(
                imageUrl = item.thumbnailImageUrl,
                readTimeMillis = item.durationMs,
                title = item.title,
                description = item.description,
                onItemClicked = { onSelect(OnArticleClicked(item)) },
                modifier = Modifier.fillMaxWidth()
            )
        }


    }
}

@Composable
fun LoadingContent() {
    // Has no items. It only occupies the screen with padding matching the loaded list.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(start = 0.dp, top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

    }
}
