/*
 * Renders a vertically paged reader of prayer requests, with three overlays stacked above it: a
 * swipe guide, an amen animation and a completion screen. PrayerDetailsContent takes a
 * PrayerDetailsState and keeps a VerticalPager in two-way sync with the state's current page. It
 * reports page changes, amen pulls, deletion and reaching the end of the list to its caller as
 * UiEvent values through onEvent. Each page is rendered by PrayerPage or PrayerCounterPage; both
 * choose a counter string and pass it to PrayerPageContent, which shows it in a PrayedByBadge
 * above the text. The remaining composables and formatCount are standalone helpers and share no
 * state with the pager.
 */
package app.prayer

import app.shape.ButtonLabel
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.audio.playback.AudioState
import app.audio.playback.PlaybackAction
import app.prayer.UiEvent as PrayerDetailsEvent
import app.data.model.PrayInfo
import app.data.model.BrideTor
import app.data.model.BrideTorUser
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import androidx.compose.ui.platform.LocalConfiguration
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanrilio.R
import app.text.LockedScaleText
import app.text.LockedScaleTextMaxScale
import app.flow2.TextStyleMapper
import app.text2.fadingEdges
import app.ui.prayers.UserPrayersRow
import app.ui.widget.AppScaffold
import widget.buttons.BackButton
import widget.buttons.ButtonPrimary
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.random.Random

/**
 * Draws nothing until the paging state holds at least one item. The pager position flows out
 * through OnPageChanged and comes back in through state.currentPage. Dragging past the final page,
 * once no more items can load, sends NavigateEvent, and pulling a page up sends OnAmenClicked. The
 * three overlays are shown from flags in the state and are drawn over the scaffold in declaration
 * order, so the completed screen sits on top.
 */
@Composable
fun PrayerDetailsContent(
    state: PrayerDetailsState,
    audioState: AudioState,
    onAudioEvent: (PlaybackAction) -> Unit,
    onEvent: (PrayerDetailsEvent) -> Unit
) {
    // With enabled set to false this handler never intercepts the system back press, so back is
    // not turned into OnBackToCommunity here.
    BackHandler(enabled = false) { onEvent(OnBackToCommunity.INSTANCE) }

    val pagingState = state.pagingState
    val currentPage = state.currentPage
    val prayers = pagingState.items
    // Returning before rememberPagerState means neither a pager nor any overlay exists while the
    // list is empty; the first non-empty composition creates the pager at state.currentPage.
    if (prayers.isEmpty()) return

    // pageCount is given as a lambda over the item list, so the pager's page count is read from
    // the number of loaded items.
    val pagerState = rememberPagerState(initialPage = state.currentPage, pageCount = { prayers.size })

    // Keyed on the pager state object, so a single collector runs for the life of this pager.
    // distinctUntilChanged stops the same page from being reported twice in a row, and each new
    // index goes out as OnPageChanged.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                onEvent(OnPageChanged(page))
            }
    }

    // Keeps the pager in sync with the page held in the state
    LaunchedEffect(currentPage) {
        // The check skips a redundant scroll when the change came from the pager itself. For
        // example, a swipe to page 3 emits OnPageChanged(3), the state returns with currentPage 3,
        // and the pager is already there.
        if (pagerState.currentPage != state.currentPage) {
            pagerState.scrollToPage(state.currentPage)
        }
    }

    // Kept in state rather than read from isLastPrayer because the nested scroll connection below
    // is remembered once. Reading this delegate from inside that object gives the latest value on
    // every scroll.
    var isLastPrayerReached by remember { mutableStateOf(false) }
    // True only when paging reports no more items and the current page is the final index, for
    // example index 9 of ten loaded items with hasMoreItems false.
    val isLastPrayer = !pagingState.hasMoreItems && currentPage == pagingState.items.lastIndex
    // Recomputed from the state whenever isLastPrayer flips. It returns to false when the user
    // moves off the last page or more items extend the list.
    LaunchedEffect(isLastPrayer) {
        isLastPrayerReached = !state.pagingState.hasMoreItems &&
                state.currentPage == state.pagingState.items.lastIndex
    }

    val lastPageScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Runs after the pager has consumed its share of a drag. A negative available.y is
             * upward drag the pager could not use, which on its last page means the user is
             * pushing past the end. Returning Offset.Zero consumes nothing, and the check is
             * repeated for every such scroll delta.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Dragging further on the last prayer opens the completed screen
                if (isLastPrayerReached && available.y < 0f && pagerState.currentPage == pagerState.pageCount - 1) {
                    onEvent(NavigateEvent)
                }
                return Offset.Zero
            }
        }
    }

    // getOrNull yields null when currentPage lies outside the loaded list, and in that case no
    // delete button is shown.
    val currentPrayer = prayers.getOrNull(currentPage)

    Box(
        contentAlignment = Alignment.Center
    ) {
        // The scaffold background is transparent so that the gradient on its modifier shows
        // through. With stops at 0, 0.5 and 1, the upper half is solid backgroundPrimary and the
        // lower half blends into backgroundSecondary. The header counter is one-based, so
        // currentPage 2 of 10 items reads 3/10.
        AppScaffold(
            modifier = Modifier.background( // Background gradient for pager
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                        MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                        MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
                    )
                )
            ),
            backgroundColor = Color.Transparent,
            topBar = {
                PrayerDetailsHeader(
                    text = "${state.currentPage + 1}/${state.pagingState.items.size}",
                    modifier = Modifier.align(Alignment.TopCenter)
                ) {
                    // The delete action appears only when the current item is an Own, and its
                    // click sends OnDelete(false).
                    if (currentPrayer is Own) {
                        HeaderDeleteButton(
                            onClick = { onEvent(OnDelete(false)) }
                        )
                    }
                }
            }
        ) {

            // Putting the connection on the pager's modifier makes it a nested scroll parent of
            // the pager, so it receives whatever part of each drag the pager leaves unconsumed.
            VerticalPager(
                state = pagerState,
                modifier = Modifier.nestedScroll(lastPageScrollConnection)
            ) { page ->

                val prayer = prayers[page]

                // Created inside the page lambda, so each page keeps its own pull state. It always
                // starts at ratio 0 with the list treated as being at the top.
                val pullState = rememberPrayerPullState(
                    currentRatio = 0f,
                    isListAtTop = true,
                )

                // The pull gesture covers the whole page. Its onPulledUp callback sends
                // OnAmenClicked, which carries no page index.
                Box(
                    Modifier
                        .fillMaxSize()
                        .prayerPullGesture(
                            pullState = pullState,
                            onPulledUp = { onEvent(OnAmenClicked) },
                        ),
                ) {
                    // Each page shows the BrideTor held in the item's item property, and passes
                    // state.userId to choose the counter wording.
                    PrayerPage(
                        state.userId,
                        prayer.item
                    )
                }
            }
        }

        // remember keeps this flag only while the surrounding Box stays in composition. Once the
        // flag is set, the guide stays hidden even while showGuideOverlay remains true.
        var isGuideDismissed by remember { mutableStateOf(false) }
        AnimatedVisibility(
            visible = state.showGuideOverlay && !isGuideDismissed,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            SwipeGuideOverlay(
                modifier = Modifier,
                // The view model keeps no flag for the guide, so the guide is closed here.
                onClick = { isGuideDismissed = true }
            )
        }

        // Amen pledge overlay
        AnimatedVisibility(
            visible = state.showAmenOverlay,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Both a tap and the end of the animation send OnBackToCommunity, because AmenOverlay
            // calls onClick in either case.
            AmenOverlay(
                modifier = Modifier,
                onClick = { onEvent(OnBackToCommunity.INSTANCE) }
            )
        }

        // Screen displayed after all prayer requests are viewed
        AnimatedVisibility(
            visible = state.showCompletedScreen,
            enter = slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { fullHeight -> fullHeight / 5 } // ~20%
            ),
            exit = slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { fullHeight -> fullHeight / 5 }
            )
        ) {
            // The completed screen slides in from a fifth of its height below, so on a 2000 px
            // tall screen it starts 400 px lower and rises over 300 ms; exit reverses the same
            // path. Its button sends OnBackToCommunity.
            FinishedPage(
                modifier = Modifier,
                onClick = {
                    onEvent(OnBackToCommunity.INSTANCE)
                }
            )
        }
    }
}

/**
 * Prayer request page with its prayed-by counter.
 */
@Composable
fun PrayerPage(
    userId: String,
    request: BrideTor,
    modifier: Modifier = Modifier
) {

    // The branches are checked top to bottom. An own request whose first usersHavePrayed entry has
    // this userId gets the plain "you" string. Any other own request gets the joined plural with
    // prayersCount. Someone else's request uses the single form only for exactly 1, so both 0 and
    // 2 take the plural.
    val counterText = when {
        request.isOwnRequest && request.usersHavePrayed.firstOrNull()?.id == userId ->
            stringResource(R.string.people_prayer_counter_you)
        request.isOwnRequest -> stringResource(
            R.string.people_prayer_counter_you_joined_plural,
            request.prayersCount
        )
        request.prayersCount == 1 -> stringResource(
            R.string.people_prayer_counter_single,
            request.prayersCount
        )
        else -> stringResource(
            R.string.people_prayer_counter_plural,
            request.prayersCount
        )
    }

    PrayerPageContent(
        text = request.content,
        counterText = counterText,
        isPrayed = request.isPrayed,
        listUsers = request.usersHavePrayed,
        modifier = modifier
    )
}

/**
 * Uses the same page layout for a summary count. isAllPrayed picks which of two strings formats
 * inboxTotalCount, and the avatars come from each incoming prayer's author. isPrayed is fixed at
 * false, so this page always gets the larger bottom padding.
 */
@Composable
fun PrayerCounterPage(
    prayInfo: PrayInfo,
    isAllPrayed: Boolean,
    text: String,
    modifier: Modifier = Modifier
) {
    val counterText = if (isAllPrayed) {
        stringResource(
            R.string.people_prayer_counter_all_prayed,
            prayInfo.inboxTotalCount
        )
    } else {
        stringResource(
            R.string.people_prayer_counter_all,
            prayInfo.inboxTotalCount
        )
    }
    PrayerPageContent(
        text = text,
        counterText = counterText,
        isPrayed = false,
        listUsers = prayInfo.incomingPraysAuthors.map { it.author },
        modifier = modifier
    )
}


@Composable
fun PrayerPageContent(
    text: String,
    counterText: String,
    isPrayed: Boolean,
    listUsers: List<BrideTorUser>,
    modifier: Modifier = Modifier
) {
    // Top padding drops from 100 dp to 32 dp on screens narrower than 360 dp, so a 340 dp wide
    // phone gets 32 dp. Bottom padding is 200 dp until the request is prayed, then 32 dp.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = if (LocalConfiguration.current.screenWidthDp < 360) 32.dp else 100.dp,
            end = 16.dp,
            bottom = if (isPrayed) 32.dp else 200.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            PrayedByBadge(
                text = counterText,
                listUsers = listUsers
            )
            // The spacer sits inside the first item, so the 18 dp gap scrolls together with the
            // badge.
            Spacer(Modifier.size(18.dp))
        }
        item {
            LockedScaleText(
                modifier = Modifier,
                text = text,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleSmall),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Places three slots in one box of the standard expanded top app bar height: a back button at the
 * start, the title in the centre and trailing content at the end. The caller's modifier is applied
 * before the size and padding, so an alignment it passes acts on the whole bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrayerDetailsHeader(
    text: String,
    modifier: Modifier,
    trailing: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.then(
            Modifier.fillMaxWidth()
                .height(TopAppBarDefaults.TopAppBarExpandedHeight)
                .padding(horizontal = 16.dp),
        ),
        contentAlignment = Alignment.Center
    ) {
        BackButton(modifier = Modifier.align(Alignment.CenterStart))
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.extendedTypography.titleMedium,
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
        )
        // The trailing slot gets its own Box so the lambda receives a BoxScope and is centred
        // inside the end slot.
        Box(
            modifier = Modifier.align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center
        ) {
            trailing()
        }
    }
}

@Composable
fun PrayedByBadge(
    text: String,
    listUsers: List<BrideTorUser>,
    modifier: Modifier = Modifier
) {
    // The badge is hidden through alpha rather than removed. With no users it still takes its full
    // space, so the text below does not move when users arrive.
    val targetAlpha = if (listUsers.isNotEmpty()) 1f else 0f
    val duration = if (listUsers.isNotEmpty()) 300 else 0

    // With users present, alpha fades to 1 over 300 ms. With none, snap drops it to 0 at once, so
    // a page with an empty list never shows a fading badge.
    val alpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = if (listUsers.isNotEmpty()) {
            tween(durationMillis = duration)
        } else {
            snap() // Skip the animation when there is nobody to show
        },
        label = "badge_alpha"
    )

    Row(
        modifier = modifier
            .graphicsLayer { this.alpha = alpha }
            .background(
                color = MaterialTheme.colorScheme.extendedColors.surfaceTagBackground,
                shape = CircleShape,
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        UserPrayersRow(listUsers)
        LockedScaleText(
            modifier = Modifier,
            text = text,
            style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        )
    }
}

@Composable
fun FinishedPage(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val scrollState = rememberScrollState()
    val isDarkMode = LocalIsDarkTheme.current

    // Background
    val pageModifier = if (isDarkMode) {
        Modifier.background(
            Brush.verticalGradient(colors = listOf(
                MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
            ),
        ))
    } else {
        Modifier.background(color = Color.White)
    }

    Box(
        modifier = modifier.then(pageModifier).fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .fadingEdges(scrollState)
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.Companion.size(56.dp))

            val drawableImage = if (isDarkMode) R.drawable.img_prayer_request_finished_cover_dark else R.drawable.img_prayer_request_finished_cover
            // The aspect ratio sets the image height from its width: a 328 dp wide image is about
            // 182 dp tall.
            Image(
                painter  = painterResource(id = drawableImage),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.805f)
            )

            Spacer(Modifier.Companion.size(24.dp))

            Text(
                text = stringResource(R.string.prayers_finished_heading),
                style = MaterialTheme.typography.extendedTypography.titleSmall,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Companion.Center
            )

            Spacer(Modifier.Companion.size(16.dp))

            Text(
                text = stringResource(R.string.prayers_finished_text),
                modifier = Modifier.Companion.padding(horizontal = 24.dp),
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.bodyMedium),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Companion.Center,
            )
            // The 100 dp spacer at the end lets the last text scroll clear of the primary button,
            // which is drawn over the column at the bottom of the box rather than inside it.
            Spacer(modifier = Modifier.Companion.height(100.dp))
        }

        // Button
        ButtonPrimary(
            modifier = Modifier
                .align(Alignment.Companion.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 20.dp),
            text = ButtonLabel(stringResource(R.string.prayers_finished_button)),
            onClick = onClick,
        )
    }
}

@Composable
fun AmenOverlay(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // A 40% black scrim over the whole screen that takes every tap without a ripple, so nothing
    // underneath can be touched while it shows.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.amen))
        // Plays once at 1.8 times normal speed, so an animation authored to last 1 s finishes in
        // about 0.56 s.
        val progress by animateLottieCompositionAsState(composition, speed = 1.8f)

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.fillMaxWidth(0.65f)
        )

        // Closes the overlay once the animation has played through
        LaunchedEffect(progress) {
            // The effect restarts on every new progress value and acts only on exactly 1f, so
            // onClick runs once when playback reaches its end. This is the same action a tap
            // performs.
            if (progress == 1f) onClick()
        }
    }
}

/**
 * Caption-styled text in the primary foreground colour at 60% alpha.
 */
@Composable
fun HeaderActionText(
    text: String,
    modifier: Modifier = Modifier
) {
    LockedScaleText(
        modifier = modifier,
        style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary.copy(alpha = 0.6f),
        text = text
    )
}

@Composable
fun HeaderDeleteButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // The button content is a "+" glyph drawn in fixed black rather than a theme colour,
        // through LockedScaleTextMaxScale with the headlineMedium style.
        LockedScaleTextMaxScale(
            text = "+",
            color = Color.Black,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}

/**
 * Overlay explaining the vertical swipe gesture.
 */
@Composable
fun SwipeGuideOverlay(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Uses the same full-screen 40% scrim and ripple-free tap handling as AmenOverlay; a tap
    // anywhere calls onClick.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.tutorial_vertical_swipe)
            )
            // Loops forever, so unlike AmenOverlay this overlay never closes by itself and stays
            // until it is tapped.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(160.dp),
                iterations = LottieConstants.IterateForever
            )
            Text(
                text = stringResource(R.string.video_tutorial),
                style = MaterialTheme.typography.extendedTypography.titleSmall,
                color = MaterialTheme.colorScheme.extendedColors.staticWhite
            )
        }
    }
}

/**
 * Shortens large counts with a "k" or "M" suffix.
 */
fun formatCount(count: Int): String {
    // Integer division truncates rather than rounds: 1_999 gives "1k", 999_999 gives "999k" and
    // 2_500_000 gives "2M". Values below 1000, including zero and negatives, are printed
    // unchanged.
    return when {
        count >= 1_000_000 -> {
            val m = count / 1_000_000
            "${m}M"
        }
        count >= 1_000 -> {
            val k = count / 1_000
            "${k}k"
        }
        else -> count.toString()
    }
}

@Composable
fun CloudsBackground(modifier: Modifier = Modifier) {

    val isDark = LocalIsDarkTheme.current
    val backgroundResId = if (isDark) R.drawable.ic_cloud_image_dark else R.drawable.ic_cloud_image

    // Each offset is drawn once and remembered, so the clouds keep their places across
    // recompositions. The first cloud shifts right by 100 to 250 dp, the second left by 100 to 250
    // dp, and the third right by 150 to 300 dp.
    val clouds1Offset = remember { (100..250).random(Random).toFloat() }
    val clouds2Offset = remember { (-250..-100).random(Random).toFloat() }
    val clouds3Offset = remember { (150..300).random(Random).toFloat() }

    // clipToBounds cuts off the parts of the images that those offsets push past the layout's
    // edges.
    ConstraintLayout(
        modifier = modifier
            .clipToBounds()
    ) {
        val (cloud1, cloud2, cloud3) = createRefs()
        // The offset moves only where each image is placed, not the anchors that the next cloud
        // links to, so the vertical stacking is unaffected.
        Image(
            modifier = Modifier
                .constrainAs(cloud1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .offset(x = clouds1Offset.dp),
            painter = painterResource(backgroundResId),
            contentDescription = null
        )
        Image(
            modifier = Modifier
                .constrainAs(cloud2) {
                    // Each cloud is anchored below the one before it, alternating between the
                    // start, end and start edges, so the three form a zigzag down the layout.
                    top.linkTo(cloud1.bottom)
                    end.linkTo(parent.end)
                }
                .offset(x = clouds2Offset.dp),
            painter = painterResource(backgroundResId),
            contentDescription = null
        )
        Image(
            modifier = Modifier
                .constrainAs(cloud3) {
                    top.linkTo(cloud2.bottom)
                    start.linkTo(parent.start)
                }
                .offset(x = clouds3Offset.dp),
            painter = painterResource(backgroundResId),
            contentDescription = null
        )
    }
}
