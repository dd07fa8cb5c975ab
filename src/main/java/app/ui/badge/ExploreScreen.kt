/*
 * Renders the Home feed as a two-column lazy grid driven by ExploreViewModel's state and routes
 * the user's actions: most go back to the view model as events, while opening an article and "see
 * all" are navigated from the screen itself. ExploreScreen holds the view model, navigation and
 * lifecycle wiring; ExploreContent and ExploreContentLoaded only take the state plus a BadgeAction
 * callback. Navigation effects from the view model arrive through ViewModelBinder and are attached
 * to the current NavController.
 */
package app.ui.badge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.articles.details.Args
import app.articles2.ArticleCard
import app.articles2.ArticlesScreen
import app.articles2.NavigationAction
import app.content.model.Author
import app.flow2.TextStyleMapper
import app.flow2.ViewModelBinder
import app.flow2.clickable
import app.image.ImageWithRetry
import app.navigation3.LocalNavController
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.compose.ChatBanner
import com.lanrilio.R
import com.lanrilio.ui.explore.ExploreViewModel
import explore.OnRefresh
import kotlinx.coroutines.launch

/**
 * The Home tab: verses of the day, Bible-story categories and the latest articles. The view model
 * marks an opened article as seen; the screen loads it in full and opens it, and "see all" opens
 * the articles list.
 */
@Composable
fun ExploreScreen() {
    val viewModel = hiltViewModel<ExploreViewModel>()
    val navController = LocalNavController.current
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // Each effect carries a destination that navigates by itself once attached to the controller.
    ViewModelBinder(viewModel) { effect -> effect.destination.attach(navController) }
    // Each time the Home tab is shown (resumed), the feed reloads without the progress, so what changed
    // meanwhile shows, e.g. the chat preview after a first chat.
    LifecycleResumeEffect(Unit) {
        viewModel.handleEvent(OnRefresh)
        // Nothing needs undoing on pause; the block is only there because LifecycleResumeEffect
        // requires one.
        onPauseOrDispose { }
    }
    ExploreContent(state) { action ->
        when (action) {
            is OnArticleClicked -> {
                // The event reaches the view model first, before the screen fetches the article
                // and navigates.
                viewModel.handleEvent(action)
                // The coroutine is tied to this composition, so if the screen leaves composition
                // before getArticle returns, the launch is cancelled and no navigation happens.
                scope.launch {
                    val article = viewModel.articlesRepository.getArticle(action.article.id)
                    NavigationAction(Args(article, "explore"), 0).attach(navController)
                }
            }
            // Handled here without the view model: no event is sent for "see all".
            OnSeeAllArticlesClicked -> ArticlesScreen.navigateSimple(navController)
            else -> viewModel.handleEvent(action)
        }
    }
}

@Composable
fun ExploreContent(state: ExploreState, onClick: (BadgeAction) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        ExploreContentBody(state, onClick)
    }
}

/** Two columns: the sections and articles span both, the story categories sit side by side. */
@Composable
fun ExploreContentLoaded(state: ExploreState, onClick: (BadgeAction) -> Unit) {
    // With two fixed columns maxLineSpan is 2, so items given GridItemSpan(maxLineSpan) take a
    // whole row while each story category takes one cell.
    LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
        if (state.showChatBanner) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                // isChatStarted is true once any message has an author other than ASSISTANT; an
                // empty list, or one holding only assistant messages, gives false.
                ChatBanner(
                    isLoading = false,
                    isChatStarted = state.chatMessages.any { it.author != Author.ASSISTANT },
                    onClick = { onClick(OnChatBannerClicked) },
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
                )
            }
        }
        item(span = { GridItemSpan(maxLineSpan) }) { SectionTitle(R.string.section_verses_of_the_day) }
        item(span = { GridItemSpan(maxLineSpan) }) { VersesSection(state, onClick) }
        item(span = { GridItemSpan(maxLineSpan) }) { SectionTitle(R.string.section_bible_stories) }
        // Indexes count from 0 over the stories alone, and the grid fills row by row after the
        // full-width title, so even indexes land in the left column and odd ones in the right.
        itemsIndexed(state.bibleStories) { index, category ->
            // The outer edges get 16dp, the gap between the two columns 6dp on each side.
            val start = if (index % 2 == 0) 16.dp else 6.dp
            // Example: index 3 is in the right column and gets 6dp start and 16dp end padding.
            val end = if (index % 2 == 0) 6.dp else 16.dp
            BibleStoriesItem(
                imageUrl = category.imageUrl,
                title = category.title,
                videosCount = category.videosCount,
                onClick = { onClick(OnCyveVexCategoryClicked(category)) },
                modifier = Modifier.testTag("bible_story_$index").padding(start = start, top = 12.dp, end = end),
            )
        }
        item(span = { GridItemSpan(maxLineSpan) }) { ArticlesSectionHeader(state, onClick) }
        // Each article spans both columns, so the articles stack as full-width cards.
        items(state.articles, span = { GridItemSpan(maxLineSpan) }) { article ->
            ArticleCard(
                imageUrl = article.thumbnailImageUrl,
                readTimeMillis = article.durationMs,
                title = article.title,
                description = article.description,
                onItemClicked = { onClick(OnArticleClicked(article)) },
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth(),
            )
        }
    }
}

/** Badge action of the chat preview; the view model opens the chat. */
internal data object OnChatBannerClicked : BadgeAction()

/**
 * A null modifier falls back to filling the whole space, with the spinner centred in the brand
 * colour.
 */
@Composable
fun ExploreContentLoading(modifier: Modifier?, isShowingHighlightedHeader: Boolean) {
    Box(modifier ?: Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.extendedColors.staticBrand)
    }
}

/**
 * Takes a string resource id; the 24dp top padding separates each section from the one above.
 */
@Composable
private fun SectionTitle(title: Int) {
    Text(
        text = stringResource(title),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        style = MaterialTheme.typography.extendedTypography.titleXSmall,
    )
}

/** One Bible-story category: its cover, its title and how many videos it holds. */
@Composable
fun BibleStoriesItem(imageUrl: String, title: String, videosCount: Int, onClick: () -> Unit, modifier: Modifier) {
    val colors = MaterialTheme.colorScheme.extendedColors
    // The whole column is the click target, so the cover, the title and the count all open the
    // category.
    Column(modifier.clickable(onClick = onClick)) {
        // aspectRatio(1f) makes a square as wide as the cell, and the bottom padding comes after
        // it, so it shrinks the image inside that square instead of adding space below it.
        ImageWithRetry(imageUrl = imageUrl, modifier = Modifier.fillMaxWidth().aspectRatio(1f).padding(bottom = 8.dp))
        Text(text = title, color = colors.foregroundPrimary, style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleXSmall))
        // The count is both the plural selector and the format argument, so 1 picks the singular
        // form and formats 1 into it.
        Text(
            text = pluralStringResource(R.plurals.badge_videos_qty_plural, videosCount, videosCount),
            color = colors.foregroundSecondary,
            style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.overline),
        )
    }
}
