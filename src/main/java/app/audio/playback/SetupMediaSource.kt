/*
 * Store action to load audio, by default from position 0 with repeat off.
 */
package app.audio.playback

import androidx.media3.common.Player

data class SetupMediaSource(
    val audioInfo: AudioInfo,
    val startPosition: Long = 0L,
    val playWhenReady: Boolean,
    val repeatMode: Int = Player.REPEAT_MODE_OFF
) : PlaybackAction()
