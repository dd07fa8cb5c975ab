/*
 * Shows the screen reached after a category of Bible stories is finished, with Args as its
 * serialized route arguments. The entry collects its view model's UI state and picks a plain
 * completion overlay when no next category is set, or a scrolling feed that shows the completed
 * and next categories. NavigateTo effects from the view model are attached to the current nav
 * controller. The main action pops the back stack, and the move-to-next action calls back into the
 * view model. NextFramePlaceholder writes a drawing anchor into the shared pathAnchorMap during
 * its draw phase, and CyveVexCategoryItem renders each category tile.
 */
package app.ui.navigation

import app.analytics.rememberAnalyticsTracker
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.ui.tag.Tag
import app.ui.tag.TagSize
import app.ui.tag.LightTagStyle
import app.ui.tag.SurfaceTagStyle
import app.ui.tag.TagStyle
import app.image.ImageWithRetry
import androidx.compose.runtime.mutableStateMapOf
import app.ui.widget.AppScaffold
import app.ui.widget.LinkText
import app.ui.widget.PostCompletionOverlay
import app.text.LockedScaleText
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import bible.story.model.CyveVexCategory

/**
 * Route object that serializes Args with the generated Args.serializer() and also supplies the
 * entry's content through show().
 */
object CompletedBibleStoriesScreen : TypedRoute<Args>(
    route = "completed-bible-stories",
    serializer = KotlinSerializer(Args.serializer())
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        // The empty handler takes the system back press, so back does nothing here and the screen
        // is left through its on-screen actions or navigation effects.
        BackHandler {}
        val analytics = rememberAnalyticsTracker()
        // Keyed on Unit, so the screen is tracked once when the entry enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { analytics.trackScreen(route) }
        // A second Unit-keyed effect runs AnalyticsLogCoroutine built from the same tracker; the
        // cast fits it to LaunchedEffect's block type.
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analytics, null, 16) as suspend CoroutineScope.() -> Unit)

        val navController = LocalNavController.current
        val viewModel: CompletedBibleStoriesViewModel = hiltViewModel()
        // Only NavigateTo effects are handled; any other effect type the view model emits is
        // ignored by this screen.
        ViewModelBinder(viewModel) { effect -> if (effect is NavigateTo) effect.destination.attach(navController) }
        // collectAsState makes the branch below recompose whenever uiState emits a new value.
        val state = viewModel.uiState.collectAsState()
        if (state.value.next == null) {
            CompletedBibleStoriesContent(
                onMainAction = { navController.popBackStack() },
            )
        } else {
            // The null check above reads state.value and gives no smart cast, so next is read into
            // a local; the return leaves the composable if it is null.
            val next = state.value.next ?: return
            NextCategoryBibleStoriesContent(
                completed = state.value.completed,
                next = next,
                isLoadingNext = state.value.isLoadingNext,
                onMainAction = { navController.popBackStack() },
                onMoveToNext = { viewModel.onNextCategoryClicked() },
            )
        }
    }
}

/**
 * Minimal completion view with only the overlay, whose primary action is the caller's
 * onMainAction.
 */
@Composable
fun CompletedBibleStoriesContent(
    onMainAction: () -> Unit
) {
    AppScaffold {
        PostCompletionOverlay(
            primaryLabel = stringResource(R.string.away_overlay_choose_another),
            onPrimary = onMainAction
        )
    }
}

/**
 * Пройденная категория и следующая (или состояние её авто-планирования) в прокручиваемой ленте.
 */
@Composable
fun NextCategoryBibleStoriesContent(
    completed: CyveVexCategory,
    next: CyveVexCategory?,
    isLoadingNext: Boolean,
    onMainAction: () -> Unit,
    onMoveToNext: () -> Unit
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    AppScaffold {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Branches are checked in order: a known next category beats loading, and with neither
            // the retry link shows. For example, next = null and isLoadingNext = false gives the
            // try-again link.
            when {
                next != null -> {
                    // The whole placeholder, both tiles included, is clickable and calls
                    // onMoveToNext.
                    NextFramePlaceholder(
                        completed = completed,
                        next = next,
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onMoveToNext)
                    )
                }

                isLoadingNext -> {
                    CircularProgressIndicator()
                }

                else -> {
                    // Retry reuses onMoveToNext, so tapping it asks for the next category again.
                    LinkText(
                        text = stringResource(R.string.action_try_again),
                        color = Color.White,
                        underline = true,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        onClick = onMoveToNext
                    )
                }
            }

            // The overlay follows the when block inside the same scrolling column, so it is shown
            // whichever branch ran.
            PostCompletionOverlay(
                primaryLabel = stringResource(R.string.away_overlay_choose_another),
                onPrimary = onMainAction
            )
        }
    }
}

/** Anchors (in the drawing coordinates of their owners) that the path of the next-category icon is drawn to. */
internal val pathAnchorMap = mutableStateMapOf<String, Offset>()

/**
 * Stacks the completed tile at half width, a square connector spacer, and the framed next tile at
 * full width.
 */
@Composable
fun NextFramePlaceholder(
    completed: CyveVexCategory,
    next: CyveVexCategory,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth(0.5f) with aspectRatio(1f) gives a square half the column's width. For
        // example, a 360 dp column yields a 180 by 180 dp tile, and the item's own fillMaxWidth
        // stays within that limit.
        CyveVexCategoryItem(
            imageUrl = completed.imageUrl,
            title = completed.title,
            titleTextStyle = MaterialTheme.typography.extendedTypography.titleXSmall,
            tagText = stringResource(R.string.badge_completed),
            tagSize = TagSize.Small,
            tagStyle = SurfaceTagStyle,
            padding = PaddingValues(8.dp),
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .aspectRatio(1f)
        )

        // The spacer is a square a quarter of the column's width and draws nothing. Its drawBehind
        // only publishes the anchor, overwriting the same fixed key on each draw pass, so the
        // entry follows the latest size.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(0.25f)
                .aspectRatio(1f)
                .drawBehind {
                    // Идеальная Y-координата (центр плейсхолдера)
                    val targetY = size.height / 2f
                    // X is the spacer's left edge, and the offset is relative to the spacer, not
                    // the screen. For example, a 90 dp spacer gives an anchor of (0, 45 dp in
                    // pixels).
                    val targetX = 0f

                    // Проставляем якорь для Compose-рендера иконки
                    pathAnchorMap["pack_current_next"] = Offset(targetX, targetY)
                }
        )

        // The border gradient runs from backgroundPrimary at the top to backgroundSecondary at the
        // bottom.
        val colors = MaterialTheme.colorScheme.extendedColors
        val targetColors = listOf(colors.backgroundPrimary, colors.backgroundSecondary)
        // Modifier.border draws inside the box without reserving space, so the following 8 dp
        // padding keeps the tile from being covered by the 8 dp gradient stroke.
        Box(
            modifier = Modifier
                .border(
                    width = 8.dp,
                    brush = Brush.verticalGradient(targetColors),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Uses the default 16 dp padding and a larger title and tag than the completed tile.
            // The white 4.5 dp border is drawn on the tile itself, inside the gradient frame.
            CyveVexCategoryItem(
                imageUrl = next.imageUrl,
                title = next.title,
                titleTextStyle = MaterialTheme.typography.extendedTypography.titleLarge,
                tagText = stringResource(R.string.badge_ready_category),
                tagSize = TagSize.Large,
                tagStyle = LightTagStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(4.5.dp, Color.White)
            )
        }
    }
}

/**
 * Square image tile with the title at the top and the tag at the bottom, both laid over the image.
 */
@Composable
fun CyveVexCategoryItem(
    imageUrl: String,
    title: String,
    titleTextStyle: TextStyle,
    tagText: String,
    tagSize: TagSize,
    tagStyle: TagStyle,
    padding: PaddingValues = PaddingValues(16.dp),
    modifier: Modifier
) {
    // The caller's modifier comes first, so width limits it sets bound the fillMaxWidth and the
    // square aspect ratio that follow.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        // Placed first in the Box so the text column below paints on top of it.
        ImageWithRetry(imageUrl, Modifier.fillMaxSize())

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Заголовок поверх картинки; 1.2f — предел масштабирования шрифта
            LockedScaleText(
                title,
                Modifier.fillMaxWidth(),
                titleTextStyle,
                Color.White
            )
            // The weighted spacer takes all leftover height, pushing the tag to the bottom of the
            // padded area.
            Spacer(Modifier.weight(1f))
            Tag(tagText, Modifier, tagSize, style = tagStyle)
        }
    }
}
