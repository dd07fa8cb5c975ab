/*
 * Helpers over PlaybackParams: a copy that replaces only the named fields, plus read-only views of
 * its speed and its end state.
 */
package app.audio.playback

import androidx.media3.common.Player

/**
 * Each argument defaults to the current value, so copy(isPlaying = false) keeps position,
 * duration, state and speed.
 */
fun PlaybackParams.copy(
    isPlaying: Boolean = this.isPlaying,
    currentPosition: Long = this.currentPosition,
    duration: Long = this.duration,
    playbackState: Int = this.playbackState,
    playbackSpeed: Float = this.playbackSpeed,
) = PlaybackParams(isPlaying, currentPosition, duration, playbackState, playbackSpeed)

val PlaybackParams.speed: Float get() = playbackSpeed

/** The player reached the end of the current queue. */
val PlaybackParams.isAudioFinished: Boolean get() = playbackState == Player.STATE_ENDED
