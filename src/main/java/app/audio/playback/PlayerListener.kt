/*
 * Copies Media3 player callbacks into the connection's shared playbackState and playlistState
 * flows, and starts or stops its auto-advance job. When playback starts, loadJob is cancelled and
 * a new autoAdvanceLoop is launched in the connection's scope; pausing, idling, errors and the
 * ended state call cancelJob. On STATE_ENDED a Finished effect is emitted once, and
 * transitionPending blocks repeats until a later non-ended state clears it.
 */
package app.audio.playback

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.core.AppLifecycle
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlayerListener(
    private val owner: PlaybackConnection
) : Player.Listener {
    /* Refresh the track duration. */
    private fun refreshDuration() {
        // Without a controller the stored duration is left unchanged.
        val controller = owner.controller ?: return
        val mi = controller.currentMediaItem
        // A "duration" long in the item's metadata extras wins over the controller's duration;
        // C.TIME_UNSET counts as unknown, and if both are unknown the duration becomes 0.
        val kd = mi?.mediaMetadata?.extras?.takeIf { it.containsKey("duration") }?.getLong("duration")
        val cd = controller.duration.takeIf { it != C.TIME_UNSET }
        val dur = kd ?: cd ?: 0L
        owner.playbackState.update {
            it.copy(duration = dur)
        }
    }
    private var transitionPending = false
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        owner.playbackState.update {
            it.copy(isPlaying = isPlaying)
        }
        if (isPlaying) {
            // Cancelling first keeps only one autoAdvanceLoop running when play callbacks repeat.
            owner.loadJob?.cancel()
            owner.loadJob = owner.scope.launch {
                owner.autoAdvanceLoop()
            }
        } else {
            owner.cancelJob()
        }
    }
    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        owner.currentItem.value = mediaItem?.mediaId
        refreshDuration()
        // Sync playlist index with the current item
        val pl = owner.playlistState.value
        if (pl.items.isNotEmpty() && mediaItem != null) {
            // The mediaId is matched against each item's contentId; no match (-1) or an unchanged
            // index skips the update.
            val idx = pl.items.indexOfFirst { it.contentId == mediaItem.mediaId }
            if (idx >= 0 && idx != pl.currentIndex) {
                owner.playlistState.update { it.copy(currentIndex = idx) }
            }
        }
    }
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        owner.playbackState.update {
            it.copy(playbackSpeed = playbackParameters.speed)
        }
    }
    override fun onPlaybackStateChanged(playbackState: Int) {
        owner.playbackState.update {
            it.copy(playbackState = playbackState)
        }
        when (playbackState) {
            Player.STATE_ENDED -> {
                owner.cancelJob()
                // Only the first ENDED report emits Finished; READY, IDLE or any other state
                // resets the flag.
                if (!transitionPending) {
                    transitionPending = true
                    // Finished gets the current volume fraction and whether the app is out of the
                    // foreground.
                    val y = owner.getVolumeFraction()
                    val r = !AppLifecycle.foreground.value
                    owner.scope.launch {
                        owner.emitEffect(0, y, r)
                    }
                }
            }
            Player.STATE_READY -> {
                transitionPending = false
                // The loop restarts only if the controller reports playing; a missing controller
                // counts as not playing.
                val isPlaying = owner.controller?.isPlaying ?: false
                if (isPlaying) {
                    owner.loadJob?.cancel()
                    owner.loadJob = owner.scope.launch {
                        owner.autoAdvanceLoop()
                    }
                }
            }
            Player.STATE_IDLE -> {
                transitionPending = false
                owner.cancelJob()
            }
            else -> {
                transitionPending = false
            }
        }
    }
    override fun onPlayerError(error: PlaybackException) {
        owner.cancelJob()
    }
    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) {
        refreshDuration()
    }
}
