/*
 * Suspend helpers that drive an ExoPlayerController. cleanup parks until its coroutine is
 * cancelled and then tears down the player, sync job, audio focus and cache. updateLoop polls the
 * position forever. prepare installs a single raw-resource source, clears errors and starts
 * playback. The pause and play helpers delegate directly.
 */
package app.player

import android.content.ContentResolver
import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.lanrilio.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object PlayerCoroutine {
    /**
     * Returns Nothing because it only ends by cancellation, so the teardown in finally runs
     * exactly when the owning scope is cancelled.
     */
    suspend fun cleanup(controller: ExoPlayerController): Nothing {
        try {
            awaitCancellation()
        } finally {
            val exoPlayer = controller.playerFlow.value
            if (exoPlayer != null) {
                // The controller is detached before release so it gets no further player callbacks
                // during teardown.
                exoPlayer.removeListener(controller)
                exoPlayer.release()
            }
            // Cleared even when it was already null, so observers always end up seeing no player.
            controller.playerFlow.value = null
            controller.syncJob?.cancel()
            controller.syncJob = null
            controller.audioManager.abandonAudioFocusRequest(controller.audioFocusRequest)
            try {
                CacheMediaSources.release()
            } catch (e: Exception) {
                // failures while releasing the cache are ignored
            }
        }
    }
    suspend fun updateLoop(controller: ExoPlayerController): Nothing {
        while (true) {
            controller.updatePosition()
            // The interval is re-read on each pass, so a change such as prepare setting it to 16
            // ms takes effect on the next tick.
            delay(controller.updateIntervalMs)
        }
    }
    /**
     * Pins the endless loop to the main thread; it never returns normally.
     */
    suspend fun updateOnMain(controller: ExoPlayerController) = withContext(Dispatchers.Main) { updateLoop(controller) }
    suspend fun prepare(controller: ExoPlayerController) {
        controller.updateIntervalMs = 16L
        val media = R.raw.welcome_onboarding_video
        // Builds an android.resource URI whose path is the numeric resource id.
        val uri = Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .path(media.toString())
            .build()
        val dataSourceFactory = DefaultDataSource.Factory(
            controller.context,
            DefaultHttpDataSource.Factory().setUserAgent("example_player")
        )
        val mediaItem = MediaItem.Builder().setUri(uri).build()
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem)

        // Replaces any earlier sources with this one-item list.
        controller.mediaSources = listOf(mediaSource)

        // reset error state on fresh prepare
        controller.errorState.value = null
        controller.prepareAndPlay()
    }
    suspend fun pauseThenStop(controller: ExoPlayerController) {
        controller.pause()
        controller.stop2()
    }
    suspend fun pause(controller: ExoPlayerController) {
        controller.pause()
    }
    suspend fun play(controller: ExoPlayerController) {
        controller.play()
    }
}
