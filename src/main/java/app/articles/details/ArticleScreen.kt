/*
 * Renders the article details screen in Compose and wires it to ArticleViewModel.
 * ArticleScreen.show collects the view model's ArticleState and passes it to ArticleContent, with
 * handleEvent as the single action callback. One-off NavigateTo and ShowMessage events go through
 * a local effect handler. ArticleContent owns the scroll state that both ArticleBody and the read
 * check use, so reaching the end of the content sends OnArticleRead once. ArticleBody lays out the
 * image, reading time, typed blocks, optional references, suggestions and rating card, and turns
 * each user input into a UiAction instead of changing state itself.
 */
package app.articles.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.articles.details.ArticleViewModel
import android.content.Intent
import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.articles2.ArticleCard
import app.articles.ArticleBlock
import app.ui.widget.AppScaffold
import app.text.SelectableText
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.toTextStyle
import app.flow2.TextStyleMapper
import com.lanrilio.R
import java.util.concurrent.TimeUnit
import app.articles.ArticlePreview as ArticlePreviewApiModel
import app.flow2.clickable as clickableItem
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import app.articles.BlockContent
import app.image.ImageWithRetry
import widget.buttons.BackButton

/**
 * Navigation entry for the article screen: a typed route whose arguments are Args, and which also
 * draws its own content for a back stack entry.
 */
class ArticleScreen(route: String, serializer: NavArgumentsSerializer<Args>) :
    TypedRoute<Args>(route, serializer), EntryContent {

  @Composable
  override fun NavBackStackEntry.show() {
    val navController = LocalNavController.current
    val viewModel: ArticleViewModel = hiltViewModel()

    // Reading value here subscribes this composition to uiState, so each new ArticleState
    // recomposes the screen.
    val uiState = viewModel.uiState.collectAsState().value
    val context = LocalContext.current
    // Maps one-off events to platform actions. NavigateTo attaches its NavigationAction to the nav
    // controller. ShowMessage resolves its message against the context and shows a short toast.
    // The lambda is remembered and rebuilt only when navController changes.
    val effectHandler: (BaseUiEvent) -> Unit = remember(navController) {
        { effect ->
            when (effect) {
                is NavigateTo -> effect.destination.attach(navController)
                is ShowMessage -> Toast.makeText(context, effect.message.asString(context), Toast.LENGTH_SHORT).show()
            }
        }
    }

    ViewModelBinder(viewModel, effectHandler)
    // handleEvent is passed as a method reference, so every UiAction raised anywhere in the
    // content reaches the view model.
    ArticleContent(uiState, viewModel::handleEvent)
  }

  companion object {
    /**
     * Shared route named article. Args go through kotlinx serialization, which takes the
     * SerialName on Args as the type name instead of the Kotlin package path.
     */
    val DESTINATION: TypedRoute<Args> = ArticleScreen("article", KotlinSerializer(Args.serializer()))
  }
}

/**
 * Article screen
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleContent(state: ArticleState, onAction: (UiAction) -> Unit) {
    // enterAlwaysScrollBehavior hides the top bar as the content scrolls up and brings it back on
    // any downward scroll. It only sees the body's scrolling through the nestedScroll connection
    // on the scaffold.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Scroll state & flags
    val lScrollState = rememberScrollState()
    // True once the scroll position reaches maxValue. The same lScrollState is handed to
    // ArticleBody, so this tracks the article column itself. If the content fits on screen, value
    // and maxValue are both 0, so this is true from the start and the article counts as read right
    // away.
    val lScrollEnded = remember { derivedStateOf { lScrollState.value >= lScrollState.maxValue } }
    // Latch so OnArticleRead is sent at most once while this composable stays in composition. It
    // is remembered, not saved, so it resets when the composition is rebuilt; markRead's isRead
    // check covers that case.
    val lScrollEndedInitial = remember { mutableStateOf(false) }

    // React to scroll position changes
    LaunchedEffect(lScrollEnded.value) {
        // The effect restarts each time the derived flag changes, and only a change to true seen
        // before the latch is set sends the action. Scrolling up and back down to the end sends
        // nothing more.
        if (lScrollEnded.value && !lScrollEndedInitial.value) {
            lScrollEndedInitial.value = true
            onAction(OnArticleRead(state.articleId))
        }
    }

    // Article content structure
    AppScaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        backgroundColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
        imePadding = false,
        topBar = {
            ArticleTopBar(scrollBehavior)
        },
        content = { ArticleBody(lScrollState, state, onAction) }
    )
}

/**
 * Suggested articles
 */
@Composable
fun SuggestedArticles(
    previewArticles: List<ArticlePreviewApiModel>,
    onArticleClicked: (String) -> Unit,
    lModifier: Modifier = Modifier
) {
    // Shows a header and then one ArticleCard per preview, each 12 dp below the item before it; an
    // empty list shows only the header. Clicks report the preview id, not the preview itself.
    Column(
        modifier = lModifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val lRes: Int = R.string.articles_section_you_may_like

        // Header
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = lRes),
            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
            style = MaterialTheme.typography.extendedTypography.titleSmall
        )

        // Articles wrapped to a card
        for (article in previewArticles) {
            ArticleCard(
                title = article.title,
                readTimeMillis = article.durationMs,
                description = article.description,
                imageUrl = article.thumbnailImageUrl,
                onItemClicked = { onArticleClicked(article.id) },
                modifier = Modifier
                    .padding(
                        top = 12.dp
                    )
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.backgroundPrimary
            )
        }
    }
}


/**
 * References card
 */
@Composable
fun ReferencesCard(
    text: String,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole card is one click target that calls onToggle. The caller owns the expanded flag,
    // so the card only shows what isExpanded says. animateContentSize comes after the padding, so
    // the card animates its height when the divider and text appear or disappear.
    val lColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors

    // Surface/Container
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(lColors.backgroundPrimary, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickableItem { onToggle() }
            .padding(16.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the header row the label takes all free width through weight(1f), which pushes the
        // arrow to the end. The arrow is the next-arrow drawable turned a fixed 90 degrees.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            val lRes: Int = R.string.articles_references_dropdown

            // Label/Subtitle
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = lRes),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle()
            )

            // Expand arrow
            Icon(
                modifier = Modifier.rotate(90f),
                painter = painterResource(id = R.drawable.ic_arrow_next),
                contentDescription = "expand",
                tint = MaterialTheme.colorScheme.extendedColors.foregroundTertiary
            )
        }

        // References text (if expanded)
        if (isExpanded) {
            //Divider
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = lColors.strokePrimary
            )

            // References
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                text = text,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle()
            )
        }
    }
}

/**
 * Rate article card
 */
@Composable
fun RateArticleCard(
    rating: Int?,
    onRatingSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // rating is the chosen 1-based star count, or null while nothing is chosen. onRatingSelected
    // receives a 0-based star index, which ArticleBody turns into a rating by adding one.
    val lColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors

    // Styled as a bottom sheet: only the top corners are rounded, and navigationBarsPadding keeps
    // the content above the system navigation bar. The side padding works out to 20 - 4 = 16 dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = lColors.backgroundPrimary,
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            )
            .navigationBarsPadding()
            .padding(
                start = 20.dp - 4.dp,
                top = 20.dp,
                end = 20.dp - 4.dp,
                bottom = 32.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val lRes: Int = R.string.article_rating_q

        // Header
        Text(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .fillMaxWidth(),
            text = stringResource(id = lRes),
            color = lColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleMedium
        )

        // Rate stars
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Draws five stars, n = 0 to 4. Each star is 56 dp with 12 dp before every star but
            // the first, so the row is 5 × 56 + 4 × 12 = 328 dp wide.
            for (n in 0..4) {

                // Select the color
                val starColor = if (rating == null || n >= rating)
                    // A star is lit only when n < rating. With rating 3, stars 0, 1 and 2 use the
                    // warning color and stars 3 and 4 stay neutral; with null, all five stay
                    // neutral.
                    MaterialTheme.colorScheme.extendedColors.backgroundNeutral
                else
                    MaterialTheme.colorScheme.extendedColors.warningSolid800

                // Each star is its own click target and reports its index n.
                Icon(
                    painter = painterResource(id = R.drawable.ic_star),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = if (n == 0) 0.dp else 12.dp)
                        .size(56.dp)
                        .clickableItem { onRatingSelected(n) },
                    tint = starColor
                )
            }
        }
    }
}

/**
 * Article block - quotation of a verse
 */
@Composable
fun VerseBlock(index: Int, block: ArticleBlock) {
    // block.reference is the optional source line; when it is null, the quote box is shorter and
    // the closing quote icon drops to the bottom corner. The first block (index 0) gets no top
    // padding, and later verse blocks sit 24 dp below the block before them.
    val source = block.reference
    val lColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors
    val lTypography: ExtendedTypography = MaterialTheme.typography.extendedTypography

    // Text box
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = if (index == 0) 0.dp else 24.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .fillMaxWidth()
            .background(lColors.staticBrand.copy(alpha = 0.1f), RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Quotation
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box stacks its children, so this padding keeps the text clear of the icons drawn
            // over it. Start 24 + 24 = 48 dp clears the opening quote (16 dp inset plus a 24 dp
            // icon = 40 dp), and end 48 dp clears the closing quote the same way. Bottom 48 dp
            // leaves a row for the source when there is one.
            SelectableText(
                text = block.content,
                style = lTypography.bodyLarge.toTextStyle().copy(color = lColors.foregroundPrimary),
                modifier = Modifier.padding(
                    start = 24.dp + 24.dp,
                    top = 16.dp,
                    end = 48.dp,
                    bottom = if (source == null) 16.dp else 48.dp
                )
            )

            // Source of the quotation
            if (source != null) {
                // The source sits in the bottom-end corner with a 16 dp inset, below the closing
                // quote icon, which is lifted 48 dp from the bottom whenever a source is shown.
                Text(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 16.dp)
                        .align(Alignment.BottomEnd),
                    text = source,
                    color = lColors.foregroundTertiary,
                    style = lTypography.caption.toTextStyle()
                )
            }

            // Quotes
            Icon(
                painter = painterResource(id = R.drawable.ic_quotes_right),
                contentDescription = "quotes",
                modifier = Modifier
                    .padding(end = 16.dp, bottom = if (source == null) 16.dp else 48.dp)
                    .align(Alignment.BottomEnd)
                    .size(24.dp),
                tint = lColors.foregroundPrimary
            )
            // The opening quote goes in the top-start corner. It is drawn after the text, so it
            // stays on top of it.
            Icon(
                painter = painterResource(id = R.drawable.ic_quotes_left),
                contentDescription = "quotes",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .align(Alignment.TopStart)
                    .size(24.dp),
                tint = lColors.foregroundPrimary
            )
        }

        // Copy and share buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The round button backgrounds use 20 percent alpha in dark theme and full opacity
            // otherwise.
            val isDarkTheme: Boolean = LocalIsDarkTheme.current
            val clipboardManager = LocalClipboardManager.current
            val view = LocalView.current

            // Copy button, shrinks while pressed
            val copyInteractionSource = remember { MutableInteractionSource() }
            // Pressed state comes from the interaction source passed to clickable below. Since
            // indication is null there is no ripple, so this scale is the only press feedback.
            val copyPressed by copyInteractionSource.collectIsPressedAsState()
            // Springs to 0.9 while pressed and back to 1 on release; a damping ratio of 0.5 lets
            // it overshoot a little before settling.
            val copyScale by animateFloatAsState(
                targetValue = if (copyPressed) 0.9f else 1f,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f)
            )
            // graphicsLayer scales the drawn button, background included, without changing its 48
            // dp layout size. A click copies block.content as plain text and plays a context-click
            // haptic.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .graphicsLayer(scaleX = copyScale, scaleY = copyScale)
                    .background(
                        lColors.backgroundSecondary.copy(alpha = if (isDarkTheme) 0.2f else 1f),
                        CircleShape
                    )
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = copyInteractionSource,
                        indication = null,
                        onClick = {
                            clipboardManager.setText(AnnotatedString(block.content))
                            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_copy),
                    contentDescription = "copy",
                    tint = lColors.foregroundPrimary
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // Share button, shrinks while pressed
            val shareInteractionSource = remember { MutableInteractionSource() }
            val sharePressed by shareInteractionSource.collectIsPressedAsState()
            // Same press scaling as the copy button. Each button has its own interaction source,
            // so the two animate independently.
            val shareScale by animateFloatAsState(
                targetValue = if (sharePressed) 0.9f else 1f,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f)
            )
            // A click sends block.content as plain text through ACTION_SEND, wrapped in a chooser
            // with no title and started from the view's context.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .graphicsLayer(scaleX = shareScale, scaleY = shareScale)
                    .background(
                        lColors.backgroundSecondary.copy(alpha = if (isDarkTheme) 0.2f else 1f),
                        CircleShape
                    )
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = shareInteractionSource,
                        indication = null,
                        onClick = {
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, block.content)
                            }
                            view.context.startActivity(Intent.createChooser(intent, null))
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rectangle_arrow_up),
                    contentDescription = "share",
                    tint = lColors.foregroundPrimary
                )
            }
        }
    }
}

/**
 * Article chip with icon and text
 */
@Composable
fun ArticleChip(text: String, iconResId: Int, modifier: Modifier = Modifier) {
    // Pill-shaped chip: RoundedCornerShape(50) rounds each corner by 50 percent of the size, and
    // the border uses the same shape as the clip.
    val lColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors
    val lTypography: ExtendedTypography = MaterialTheme.typography.extendedTypography

    // Horizontal padding is 8 × 1.5 = 12 dp and vertical padding is 8 dp. The 16 dp icon is
    // followed by the text, 4 dp to its right.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .border(
                width = 1.dp,
                color = lColors.strokePrimary,
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 8.dp * 1.5f, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = text,
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = lTypography.overline.toTextStyle()
        )
    }
}

/**
 * Row of article chips
 */
@Composable
fun ArticleChips(readingTimeMs: Long, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Reading time
        val minutes = remember(readingTimeMs) {
            // toMinutes truncates: 150000 ms gives 2 minutes, and anything under 60000 ms gives 0.
            // The value is remembered per readingTimeMs, so it is recomputed only when the
            // duration changes.
            TimeUnit.MILLISECONDS.toMinutes(readingTimeMs)
        }

        // The minute count fills the placeholder in the time-to-read string.
        ArticleChip(
            text = stringResource(R.string.badge_article_time_to_read, minutes),
            iconResId = R.drawable.ic_clock
        )
    }
}

/**
 * Top bar with the back button; it scrolls away with the article.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleTopBar(scrollBehavior: TopAppBarScrollBehavior) {
    val lColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors
    // The title is empty, so only the back button shows. The container and scrolled container use
    // the same color, so the bar keeps its tint when content passes under it.
    TopAppBar(
        title = {},
        navigationIcon = { BackButton() },
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = lColors.backgroundSecondary,
            scrolledContainerColor = lColors.backgroundSecondary
        )
    )
}

/**
 * Article body: image, reading time, the blocks, references, suggestions and the rating card.
 */
@Composable
fun ArticleBody(scrollState: ScrollState, state: ArticleState, onAction: (UiAction) -> Unit) {
    val lColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors
    val lTypography: ExtendedTypography = MaterialTheme.typography.extendedTypography
    // verticalScroll uses the ScrollState passed in from ArticleContent, so the read check there
    // measures this column.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        ImageWithRetry(state.imageUrl, Modifier.fillMaxWidth().height(220.dp), 0.dp)
        ArticleChips(state.durationMs, Modifier.padding(16.dp))
        // Blocks are drawn in list order, and each type picks its own composable. The index
        // matters only to VerseBlock, which drops its top padding for the first block.
        state.blocks.forEachIndexed { index, block ->
            when (block.type) {
                BlockContent.VERSE -> VerseBlock(index, block)
                BlockContent.HEADING -> Text(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    text = block.content,
                    color = lColors.foregroundPrimary,
                    style = lTypography.titleLarge
                )
                BlockContent.TEXT -> SelectableText(
                    text = block.content,
                    style = lTypography.bodyLarge.toTextStyle().copy(color = lColors.foregroundPrimary),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
        // The references card appears only when state.references is not null, and its expansion
        // follows state.isReferencesCardExpanded.
        state.references?.let { references ->
            ReferencesCard(references, state.isReferencesCardExpanded, { onAction(ShareArticleIntent) }, Modifier.padding(16.dp))
        }
        // SuggestedArticles reports only an id, so the id is mapped back to the first preview with
        // that id in the same list before OnSuggestedArticleClicked is sent. The effect handler
        // then loads the full article for that preview.
        SuggestedArticles(
            state.suggestedArticles,
            { id -> onAction(OnSuggestedArticleClicked(state.suggestedArticles.first { it.id == id })) },
            Modifier.padding(16.dp)
        )
        // The rating card stays on screen until the effect handler sets shouldShowRate to false
        // after a rating.
        if (state.shouldShowRate) {
            // Adds one to the 0-based star index: tapping the third star (n = 2) sends
            // OnRateClicked(3).
            RateArticleCard(state.rating, { n -> onAction(OnRateClicked(n + 1)) }, Modifier.padding(top = 16.dp))
        }
    }
}
