/*
 * Renders one pager page, and the constructor values mean different things depending on kind. With
 * kind 0, content and state are a SaveableStateHolder and an OnBoardingState, and p2 is a
 * ComposableHost whose page is wrapped in a saveable-state scope before the call returns. With any
 * other kind, content is the video UI state, state is the PagerState and p2 is the page index.
 * That page shows either a video player or a thumbnail, a column of like and speed buttons, and an
 * animated play/pause overlay, with like counts shortened by formatLikeCount.
 */
package app.onboarding4

import actions.ClickAction
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.onboarding.ConstantLambda
import com.lanrilio.R
import app.effects.GraphicsLayerBlock
import functions.QuadFunction
import image.ImageWithRetry
import java.util.Locale
import app.ui.events.OnBoardingState
import overlay.OverlayContent
import video.ActionButton
import ui.bible_stories.video.BibleStoriesVideoState
import video.VideoPlayer

/**
 * Content of an onboarding page (kind 0) or of a page in the bible stories video pager (any other kind).
 */
class ScreenContentLambda(
    private val content: Any?,
    private val state: Any?,
    private val onPageClick: Function1<Any?, Any?>,
    private val onAction: Function1<Any?, Any?>,
    private val kind: Int,
) : QuadFunction<Any?, Any?, Any?, Any?, Any?> {

    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only kind 0 takes the onboarding branch; every other value falls through to the video
        // page below.
        when (kind) {
            0 -> {
                val stateHolder = content as androidx.compose.runtime.saveable.SaveableStateHolder
                val state_ = state as OnBoardingState
                val targetState = p2 as ComposableHost
                // The provider key is built from the entry id and suffix, so each distinct key
                // keeps its own saved UI state when its page leaves and re-enters composition.
                stateHolder.SaveableStateProvider(
                    key = targetState.entry.id + targetState.suffix,
                    content = androidx.compose.foundation.text.contextmenu.provider.d(
                        7,
                        targetState,
                        state_,
                        onPageClick,
                        onAction,
                    )
                )
                // Returning here keeps the video casts below from running on onboarding inputs,
                // where they would throw ClassCastException.
                return kotlin.Unit
            }
            else -> {}
        }
        // These casts throw if the constructor values do not fit the video kind, and p2 must be an
        // Int within the bounds of uiState.videos or the lookup below throws.
        val uiState = content as BibleStoriesVideoState
        val pagerState = state as androidx.compose.foundation.pager.PagerState
        val pageIndex = p2 as Int
        val video = uiState.videos[pageIndex]
        // This is remembered without keys, so the derived state is created once while the page
        // stays composed and is then read by the graphics layer block on the action column.
        val currentPage = remember {
            androidx.compose.runtime.derivedStateOf(
                androidx.compose.foundation.text.selection.m(pagerState, pageIndex, 4)
            )
        }
        val isCurrentPage = pageIndex == pagerState.currentPage
        val isScrolling = pagerState.isScrollInProgress
        // Only the current page and its direct neighbours mount a player: with currentPage 3,
        // pages 2, 3 and 4 load video while page 5 shows its thumbnail.
        val shouldLoad = kotlin.math.abs(pageIndex - pagerState.currentPage) <= 1
        // A page counts as fully on screen only when it is current and no swipe is in progress, so
        // playback pauses during scrolling even on the current page.
        val isFullyOnScreen = isCurrentPage && !isScrolling

        // The click handler is rebuilt only when the page's current status or the callback
        // changes.
        val onVideoClick = remember(isCurrentPage, onPageClick) {
            ClickAction(isCurrentPage, onPageClick)
        }

        Box(
            modifier = Modifier.fillMaxSize().clickable(onClick = onVideoClick),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            if (shouldLoad) {
                VideoPlayer(
                    contentId = video.id,
                    videoUrl = video.videoUrl,
                    bitrateUrls = video.bitrateUrls,
                    thumbnailUrl = video.thumbnailUrl,
                    isCurrentVideo = isCurrentPage,
                    isPlaying = isFullyOnScreen && uiState.isPlaying,
                    playbackSpeed = uiState.playbackSpeed,
                    onAction = onAction,
                    onPageSelected = onPageClick,
                    modifier = Modifier.fillMaxSize(),
                    lifecycleAware = isCurrentPage
                )
            } else {
                // Pages far from the current one get a black backdrop under the cropped thumbnail,
                // so a fast swipe shows an image rather than an empty page.
                Box(
                    modifier = Modifier.fillMaxSize().background(Color.Black),
                    contentAlignment = androidx.compose.ui.Alignment.TopStart
                ) {
                    ImageWithRetry(
                        video.thumbnailUrl,
                        Modifier.fillMaxSize(),
                        0.dp,
                        ContentScale.Crop
                    )
                }
            }

            // Action buttons (like, speed)
            Column(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.CenterEnd)
                    .padding(start = 0.dp, top = 120.dp, end = 16.dp, bottom = 0.dp)
                    .graphicsLayer(
                        block = remember { GraphicsLayerBlock(lambdaFactoryId = 25, stateRef = currentPage) }
                    ),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
                horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
            ) {
                // The red heart is used when the video's id is in the liked set, and the white one
                // otherwise.
                val heartIconRes = if (uiState.likedVideoIds.contains(video.id)) R.drawable.img_heart_red else R.drawable.img_heart_white
                val likeCount = formatLikeCount(video.likeCount)

                // This is keyed on the callback and the video, so a new handler is made whenever
                // the page shows a different video.
                val onLikeAction = remember(onPageClick, video) { okhttp3.internal.http2.f(onPageClick, video, 18) }
                ActionButton(icon = painterResource(heartIconRes), label = likeCount, tint = Color.Unspecified, onClick = onLikeAction)

                val speedIcon = painterResource(R.drawable.img_playback_settings)
                val onSpeedClick = remember(onPageClick) { ConstantLambda(onPageClick, 27) }
                ActionButton(icon = speedIcon, label = "Speed", tint = Color.Unspecified, onClick = onSpeedClick)
            }

            // The overlay appears only while playback is paused and this page is settled on
            // screen, so swiping away hides it even while paused.
            val showPlayPause = !uiState.isPlaying && isFullyOnScreen
            // On entry the overlay fades in from alpha 0 and grows from 80% scale on springs, and
            // the exit below reverses it to the same values.
            val enterTransition = fadeIn(
                animationSpec = spring(dampingRatio = 0.8f, stiffness = 300f),
                initialAlpha = 0.0f
            ).plus(scaleIn(
                animationSpec = spring(dampingRatio = 0.7f, stiffness = 400f),
                initialScale = 0.8f
            ))
            val exitTransition = fadeOut(
                animationSpec = spring(dampingRatio = 0.8f, stiffness = 300f),
                targetAlpha = 0.0f
            ).plus(scaleOut(
                animationSpec = spring(dampingRatio = 0.7f, stiffness = 400f),
                targetScale = 0.8f
            ))
            androidx.compose.animation.AnimatedVisibility(
                visible = showPlayPause,
                enter = enterTransition,
                exit = exitTransition,
                modifier = Modifier.align(androidx.compose.ui.Alignment.Center),
                content = OverlayContent(uiState, onPageClick, 11)
            )
        }
        return kotlin.Unit
    }
}

// Shortens a like count, e.g. 1234 to "1.2k" and 15000000 to "15M".
private fun formatLikeCount(count: Int): String {
    // Values are truncated, not rounded: 1999999 gives 1999999 / 100000 = 19, then 1.9, so "1.9M".
    // 25000000 gives 25.0 millions, which is at least 10, so it prints the whole number "25M".
    if (count >= 1000000) {
        val millions = count / 1E06f
        val text = if (millions >= 10.0f) millions.toInt().toString() else String.format(Locale.US, "%.1f", (count / 100000) / 10.0)
        return text + "M"
    }
    // 1999 gives 19 / 10.0 = 1.9, so "1.9k", and 999999 gives 999.999 thousands, printed as
    // "999k". Locale.US keeps the decimal separator a dot whatever the device locale.
    if (count >= 1000) {
        val thousands = count / 1000.0f
        val text = if (thousands >= 10.0f) thousands.toInt().toString() else String.format(Locale.US, "%.1f", (count / 100) / 10.0)
        return text + "k"
    }
    // Counts below 1000, including zero and negatives, are returned as plain digits.
    return count.toString()
}
