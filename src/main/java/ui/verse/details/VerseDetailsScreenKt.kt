/*
 * Renders a swipeable verse detail screen: a horizontal pager of full-bleed verse pages, each with
 * white circular action buttons, plus a dimmed tutorial overlay. VerseDetailsContent owns the
 * pager state and a nested scroll connection. That connection turns extra forward drag on the last
 * page into a progress value from 0 to 1. The same float state is passed down so VersePagerContent
 * slides and fades the last page while the user pulls. When progress reaches 1 the screen sends
 * NavigateToMain, and leaving the last page clears the progress and re-arms the action. Page
 * changes and button taps go upward as VerseDetailsEvent values, while saving and clipboard
 * copying also run from each page.
 */
package ui.verse.details

import android.Manifest
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.lanrilio.app.util.rememberPermissionState
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.rememberGraphicsLayer
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import app.content.model.Verse
import com.lanrilio.app.util.PermissionState
import com.lanrilio.R
import app.image.ImageWithRetry
import app.ui.widget.AppScaffold
import app.flow2.toTextStyle
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.theme.ExtendedColors
import app.theme.ExtendedTypography

/** How far (in px) the user drags past the last verse before the verse action fires. */
private const val VerseActionThresholdPx = 300f

/**
 * Circular white button with a thin grey border. Each tap plays a virtual-key haptic before
 * calling onClick. The selected flag only drives the icon's enter and exit animation, since the
 * same painter is drawn in both states.
 */
@Composable
fun CircleButton(
    onClick: () -> Unit,
    painter: Painter,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    val view = LocalView.current
    val colors = MaterialTheme.colorScheme.extendedColors

    Box(
        modifier = modifier
            .background(colors.staticWhite, CircleShape)
            .border(1.dp, Color(0xFFD9DEE7), CircleShape)
            .clip(CircleShape)
            .clickable {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // When selected changes, the outgoing icon shrinks to half size and fades out over 90 ms.
        // The incoming one grows from half size and fades in over 220 ms after a 90 ms delay, so
        // the two fades do not overlap.
        AnimatedContent(
            targetState = selected,
            transitionSpec = {
                scaleIn(initialScale = 0.5f) +
                        fadeIn(animationSpec = tween(220, delayMillis = 90)) togetherWith
                        scaleOut(targetScale = 0.5f) +
                        fadeOut(animationSpec = tween(90))
            }
        ) {
            // The icon has no content description of its own; callers label the button through the
            // modifier's semantics, as VersePagerContent does.
            Icon(painter = painter, contentDescription = null)
        }
    }
}

/**
 * Full-screen overlay that dims whatever is behind it with 60 percent black and shows a looping
 * swipe animation above the verse tutorial text.
 */
@Composable
fun ScrollTutorial(
    modifier: Modifier = Modifier,
    onEvent: (VerseDetailsEvent) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                // Swallows taps so they don't reach the content below
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition loads from the raw resource and starts as null, so LottieAnimation
            // draws nothing until it is ready.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.tutorial_horizontal_swipe)
            )
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(200.dp),
                iterations = LottieConstants.IterateForever
            )
            Text(
                text = stringResource(R.string.tutorial_verses),
                style = MaterialTheme.typography.extendedTypography.titleMedium,
                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}

/**
 * The pager starts on state.currentPage and each new current page is reported with
 * OnCurrentPageChanged. The shared pull progress goes to the scaffold so pages can react to it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun VerseDetailsContent(
    state: VerseDetailsState,
    onEvent: (VerseDetailsEvent) -> Unit
) {
    // The list is captured on the first composition only, so later changes to state.verses do not
    // alter the page count or the page content.
    val verses = remember { state.verses }
    val pagerState = rememberPagerState(initialPage = state.currentPage, pageCount = { verses.size })
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current

    // Only passed on here; VersePagerContent hands it to SaveVerseImage when the download button
    // is tapped.
    val storagePermission = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val view = LocalView.current

    val isLastPage = pagerState.currentPage == verses.lastIndex
    // Saveable, so after a configuration change on the last page the pull cannot fire
    // NavigateToMain a second time. pullProgress and showPullHint use plain remember and start
    // again from zero.
    var verseActionFired by rememberSaveable { mutableStateOf(false) }
    // Kept as a state object rather than a plain value so the same instance can be passed to the
    // pages, which read it to shift and fade the last page.
    val pullProgressState = remember { mutableFloatStateOf(0f) }
    var pullProgress by pullProgressState
    var showPullHint by remember { mutableStateOf(false) }

    // Runs whenever isLastPage flips. Moving off the last page clears the progress, the hint and
    // the fired flag, so coming back allows the pull to fire again. Arriving on the last page
    // changes nothing.
    LaunchedEffect(isLastPage) {
        if (!isLastPage) {
            verseActionFired = false
            pullProgress = 0f
            showPullHint = false
        }
    }

    // Pulling further past the last page fires the verse action once
    val nestedScrollConnection = remember {
        // Remembered without keys, so this object keeps the onEvent and view from the first
        // composition. It reads pagerState and the state delegates on every call, so those stay
        // current.
        object : NestedScrollConnection {
            /**
             * onPostScroll sees only what the pager left unconsumed. On the last page, once the
             * pager cannot scroll further, a forward drag arrives here as a negative available.x.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (pagerState.currentPage != verses.lastIndex) return Offset.Zero
                val canScrollFurther = pagerState.canScrollForward
                val isSwipingForward = available.x < 0f
                if (!canScrollFurther && isSwipingForward && !verseActionFired) {
                    // Each pixel of leftover drag adds 1/300 of progress. Two events of -150 px
                    // take it from 0 to 0.5 to 1.0, and any further drag is clamped at 1.
                    pullProgress = (pullProgress + (-available.x) / VerseActionThresholdPx)
                        .coerceIn(0f, 1f)
                    showPullHint = pullProgress > 0f

                    // The flag set here keeps the branch above from running again until the reset
                    // effect clears it. That makes the navigation fire at most once per visit to
                    // the last page.
                    if (pullProgress >= 1f) {
                        verseActionFired = true
                        showPullHint = false
                        view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                        onEvent(NavigateToMain)
                    }
                    // Returning the whole available offset consumes it, so no parent scroll
                    // receives this overscroll while the pull is building.
                    return available
                }
                // Dragging back toward earlier pages drops the accumulated progress at once, so an
                // abandoned pull has to start over from zero. The fired flag is left as it is.
                if (available.x > 0f) {
                    pullProgress = 0f
                    showPullHint = false
                }
                return Offset.Zero
            }
        }
    }

    // Keyed on the page index, so the handler gets OnCurrentPageChanged on the first composition
    // and again each time the pager's current page changes.
    LaunchedEffect(pagerState.currentPage) {
        onEvent(OnCurrentPageChanged(pagerState.currentPage))
    }

    AppScaffold(
        backgroundColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
        imePadding = false
    ) {
        // The scroll connection, pager state, verse list and pull progress go into one
        // VerseDetailsScaffold together with the save and copy helpers. Its Content then runs with
        // that object as receiver.
        with(
            VerseDetailsScaffold(nestedScrollConnection, pagerState, state, verses, pullProgressState, onEvent, scope, storagePermission, context, clipboard)
        ) { Content() }
    }
}

/** One page of the verse pager: the verse with its save or copy button and the share button. */
@Composable
fun VersePagerContent(
    page: Int,
    verses: List<Verse>,
    scrollProgress: MutableFloatState,
    verseState: VerseDetailsState,
    onVerseClick: (VerseDetailsEvent) -> Unit,
    coroutineScope: CoroutineScope,
    storagePermission: PermissionState,
    context: Context,
    clipboardManager: ClipboardManager,
) {
    val verse = verses[page]
    // Slide the last page to the left while it is being pulled past the end
    val isShowingEndPage = page == verses.lastIndex && scrollProgress.floatValue > 0f
    // Offset and alpha both scale with progress. At 0.5 the page moves 25 px left with alpha 0.85;
    // at 1.0 it sits 50 px left with alpha 0.7. Every other page keeps zero offset and full alpha.
    Box(
        Modifier
            .fillMaxSize()
            .offset { IntOffset(if (isShowingEndPage) (-scrollProgress.floatValue * 50f).roundToInt() else 0, 0) }
            .alpha(if (isShowingEndPage) 1f - (scrollProgress.floatValue * 0.3f) else 1f)
    ) {
        // The page draws into this layer, and save rasterises the same layer.
        val renderableLayer = rememberGraphicsLayer()
        // Passed to SaveVerseImage and read as the download button's selected flag, so its changes
        // drive that button's icon animation.
        val isSaving = remember { mutableStateOf(false) }
        // Image, logo and text all draw through the layer, but the button row below sits outside
        // this modifier, so the buttons are not part of what the save captures.
        VersePage(
            imageUrl = verse.imageUrl,
            text = verse.content,
            reference = verse.reference,
            modifier = Modifier.drawWithContent(LayerDrawLambda(renderableLayer, 0))
        )
        // Save (the "save" variant) stores the page image, copy puts the verse on the clipboard, share opens
        // verse-share with it.
        val copy = stringResource(R.string.homefeed_verse_copy)
        val save = stringResource(R.string.versesave_verse_save)
        val share = stringResource(R.string.homefeed_verse_share)
        // The row sits at the bottom centre above the navigation bar. isDownloadEnabled chooses
        // between the download and copy buttons, and share is shown in both cases.
        Row(Modifier.navigationBarsPadding().padding(16.dp).align(Alignment.BottomCenter)) {
            // The download event is sent first, then the save is launched in the coroutine scope
            // passed into this composable.
            if (verseState.isDownloadEnabled) CircleButton(
                onClick = {
                    onVerseClick(OnDownloadClicked(verse))
                    coroutineScope.launch { SaveVerseImage(storagePermission, renderableLayer, context, isSaving).save() }
                },
                painter = painterResource(R.drawable.ic_download),
                selected = isSaving.value,
                modifier = Modifier.size(56.dp).semantics { contentDescription = save },
            ) else CircleButton(
                onClick = {
                    onVerseClick(OnCopyClicked(verse))
                    clipboardManager.setText(AnnotatedString(verse.content))
                },
                painter = painterResource(R.drawable.ic_copy),
                selected = false,
                modifier = Modifier.size(56.dp).semantics { contentDescription = copy },
            )
            Spacer(Modifier.width(16.dp))
            // Share only reports OnSharedClicked; no other work happens in this composable.
            CircleButton(
                onClick = { onVerseClick(OnSharedClicked(verse)) },
                painter = painterResource(R.drawable.ic_share),
                selected = false,
                modifier = Modifier.size(56.dp).semantics { contentDescription = share },
            )
        }
    }
}

/**
 * Draws one verse over a full-size image with square corners. The logo and white text sit in a
 * vertically scrolling column with 24 dp above and 122 dp below, where VersePagerContent overlays
 * its button row.
 */
@Composable
fun VersePage(
    imageUrl: String,
    text: String,
    reference: String,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        ImageWithRetry(
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxSize(),
            cornerRadius = 0.dp,
            filterQuality = FilterQuality.High,
        )
        Column(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 122.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_logo_svg),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 24.dp, end = 24.dp)
                    .height(16.dp),
                tint = MaterialTheme.colorScheme.extendedColors.staticWhite
            )
            // The verse text is start-aligned in full white. The reference below it is centred and
            // drawn in white at 70 percent alpha.
            Text(
                text = text,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
            )
            Text(
                text = reference,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.staticWhite.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle()
            )
            Spacer(Modifier.weight(2f))
        }
    }
}
