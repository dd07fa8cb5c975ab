/*
 * An immutable snapshot of the player bar's UI state for the mvi store, which maps Media3 playback
 * state codes to an effect key.
 */
package app.audio.playback

import androidx.media3.common.Player
import app.mvi.UiState

data class AudioState(
    val showPlayerBar: Boolean,
    val playbackParams: PlaybackParams = PlaybackParams(),
    val offlineMediaState: AudioDownloadState = AudioDownloadState.Initial,
    val audioInfo: AudioInfo? = null,
    val playlistSize: Int = 0,
    val currentPlaylistIndex: Int = 0,
    val hasUserInteracted: Boolean = false
): UiState{

    /**
     * Computed on each read from playbackParams.playbackState; Player.STATE_IDLE and any other
     * code fall to IDLE.
     */
    val playerState: PrayerEffectKey get() = when (playbackParams.playbackState) {
        Player.STATE_BUFFERING -> PrayerEffectKey.BUFFERING
        Player.STATE_READY -> PrayerEffectKey.READY
        Player.STATE_ENDED -> PrayerEffectKey.ENDED
        else -> PrayerEffectKey.IDLE
    }

    companion object {
        /**
         * Starting state: bar hidden, no audio, empty playlist at index 0.
         */
        val DEFAULT = AudioState(showPlayerBar = false)
    }
}
