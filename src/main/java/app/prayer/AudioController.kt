/*
 * Hooks a prayer's audio into a DisposableEffect: on registration it hands the track to
 * AudioViewModel, and on disposal it sends a pause.
 */
package app.prayer

import analytics4.AppMediaFeature
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.audio.playback.AudioInfo
import app.audio.playback.PausePlayer
import app.audio.playback.SetupMediaSource
import app.data.model.PrayInfoAudio
import com.lanrilio.audio.AudioViewModel

/** Loads a prayer's guided audio into the player, not yet playing, and pauses it when the details screen leaves. */
internal object AudioController {
    fun register(audioInfo: PrayInfoAudio?, title: String, audioViewModel: AudioViewModel, scope: DisposableEffectScope): DisposableEffectResult {
        // With no audio, nothing is loaded and the dispose callback is empty, but a
        // DisposableEffectResult must still be returned.
        if (audioInfo == null) return scope.onDispose {}
        // The audio path is passed in both of the first two AudioInfo positions;
        // playWhenReady=false loads the track without starting it.
        audioViewModel.handleEvent(
            SetupMediaSource(
                AudioInfo(audioInfo.audioPath, audioInfo.audioPath, audioInfo.audioImagePath, audioInfo.duration, title, "", AppMediaFeature.BrideTor, emptyMap()),
                playWhenReady = false,
            ),
        )
        // On dispose the code sends only a pause; nothing here releases the source.
        return scope.onDispose { audioViewModel.handleEvent(PausePlayer.instance) }
    }
}
