/*
 * Renders a vertical pager of videos over one shared ExoPlayer and turns gestures into VideoEvents
 * for the view model, which owns the state. Pager moves are reported as OnPageChangedEvent. The
 * view model's currentPage then picks the video loaded into the player and the page that gets the
 * video surface. isPlaying and playbackSpeed flow from state into the player through effects, and
 * a polling loop reports when the loaded video is nearly done.
 */
package ui.bible_stories.video

import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.lanrilio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop

/**
 * The Bible-story player: one video a page, swiped vertically. A tap plays or pauses; the heart
 * likes the video; the speed button opens the speed picker; a swipe up past the last video
 * finishes the category.
 */
@Composable
fun BibleStoriesVideoContent(state: BibleStoriesVideoState, handleEvent: (VideoEvent) -> Unit) {
    val context = LocalContext.current
    // One player serves the whole screen and is kept across recompositions; a page change swaps
    // its media item rather than building a new player.
    val player = remember { ExoPlayer.Builder(context).build() }
    // The key never changes, so this releases the player only when the screen leaves composition.
    DisposableEffect(player) { onDispose { player.release() } }
    val pagerState = rememberPagerState(initialPage = state.currentPage) { state.videos.size }

    // Keyed on the remembered pager state, so a single collector lives as long as the screen.
    LaunchedEffect(pagerState) {
        // The first value is the initial page, which the view model already knows.
        snapshotFlow { pagerState.currentPage }.drop(1).collect { page -> handleEvent(OnPageChangedEvent(page)) }
    }
    // This is null when currentPage is outside the list, for example while videos is empty; the
    // effect below then loads nothing.
    val current = state.videos.getOrNull(state.currentPage)
    // Restarts, cancelling the old poll, whenever the current video's URL changes. Media3 reports
    // a negative duration until it is known, hence the duration > 0 check. For a 60 000 ms video
    // the threshold is 60 000 * 95 / 100 = 57 000 ms.
    LaunchedEffect(current?.videoUrl) {
        current ?: return@LaunchedEffect
        player.setMediaItem(MediaItem.fromUri(current.videoUrl))
        player.prepare()
        // A video counts as watched at 95 percent of its length.
        while (true) {
            delay(500)
            val duration = player.duration
            if (duration > 0 && player.currentPosition >= duration * 95 / 100) {
                handleEvent(OnVideoFullyWatchedEvent.instance)
                break
            }
        }
    }
    // The player follows state; a tap only sends TogglePlayPauseEvent, so playing or pausing waits
    // on the view model flipping isPlaying.
    LaunchedEffect(state.isPlaying) { player.playWhenReady = state.isPlaying }
    LaunchedEffect(state.playbackSpeed) { player.setPlaybackSpeed(state.playbackSpeed.rate) }

    // An upward swipe of more than 50 px that the pager no longer takes finishes the category, once
    // (as the excluded LastVideoSwipeConnection does).
    val swipeHandled = remember { mutableStateOf(false) }
    // Rebuilt when the video count changes, but swipeHandled has no key, so once it is set it
    // stays set.
    val lastVideoSwipe = remember(state.videos.size) {
        object : NestedScrollConnection {
            /**
             * available is what the pager left over, and a negative y is an upward drag. On the
             * last page, an available.y of -80 fires the event and -30 does not; Offset.Zero
             * consumes nothing.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (!pagerState.canScrollForward && available.y < -50f && !swipeHandled.value) {
                    swipeHandled.value = true
                    handleEvent(SwipeAfterLastVideoEvent.instance)
                }
                return Offset.Zero
            }
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize().nestedScroll(lastVideoSwipe)) { page ->
            val video = state.videos[page]
            Box(Modifier.fillMaxSize().clickable { handleEvent(TogglePlayPauseEvent.instance) }) {
                // Only the page matching state.currentPage gets a SurfaceView, so the picture
                // follows the view model's page rather than the pager's own.
                if (page == state.currentPage) {
                    AndroidView(
                        factory = { SurfaceView(it).also { view -> player.setVideoSurfaceView(view) } },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                Text(
                    text = video.title,
                    color = Color.White,
                    modifier = Modifier.align(Alignment.BottomStart).padding(16.dp),
                )
                Column(Modifier.align(Alignment.BottomEnd).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    val liked = video.id in state.likedVideos
                    IconButton(onClick = { handleEvent(ToggleLike(video.id)) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_heart),
                            contentDescription = null,
                            tint = if (liked) Color.Red else Color.White,
                        )
                    }
                    IconButton(onClick = { handleEvent(OnVideoSpeedClickedEvent.instance) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_video_speed_settings),
                            contentDescription = state.playbackSpeed.displayName,
                            tint = Color.White,
                        )
                    }
                }
            }
        }
        // Drawn last in the Box, so the dimmed overlay covers the pager and takes its taps until
        // shouldShowTutorial turns false.
        if (state.shouldShowTutorial) {
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f))
                    .clickable { handleEvent(MarkAsCompletedEvent.instance) },
                contentAlignment = Alignment.Center,
            ) {
                Text(stringResource(R.string.video_tutorial), color = Color.White)
            }
        }
    }
}
