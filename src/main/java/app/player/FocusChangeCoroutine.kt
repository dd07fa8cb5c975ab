/*
 * Turns a system audio-focus code into a pause or play call on the controller, leaving the choice
 * to the controller's listener, and separately runs a delayed animation of an Animatable to 1.
 */
package app.player

import android.media.AudioManager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

import app.playback.FocusChange
import app.playback.PlaybackEvent

import kotlinx.coroutines.delay

object FocusChangeCoroutine {
    suspend fun handleFocus(focusChange: Int, player: ExoPlayerController) {
        // resume afterwards only if the player is ready and set to play
        val state = player.playbackState.value
        // Captured before the listener runs, so it reflects the player state at the moment focus
        // changed.
        val restoreAction =
            if (state.playbackState == 3 && state.playWhenReady) PlaybackEvent.RESUME
            else PlaybackEvent.PAUSE

        // let the listener map the system focus change to a PlaybackEvent, given the restoreAction
        val event = when (focusChange) {
            // With no listener set, event is null and the player is left untouched; focus codes
            // outside these three also fall to null.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> player.listener?.onFocusChanged(FocusChange.LOSS_TRANSIENT, restoreAction)
            AudioManager.AUDIOFOCUS_LOSS           -> player.listener?.onFocusChanged(FocusChange.LOSS, restoreAction)
            AudioManager.AUDIOFOCUS_GAIN           -> player.listener?.onFocusChanged(FocusChange.GAIN, restoreAction)
            else                                      -> null
        }
        // execute the resulting action
        when (event) {
            PlaybackEvent.PAUSE  -> player.pause()
            PlaybackEvent.RESUME -> player.play()
            null                 -> return
        }
    }

    suspend fun pulse(focusChange: Int, target: Animatable<Float, AnimationVector1D>) {
        // The wait scales with the code, e.g. 2 waits 200 ms; negative codes give a negative
        // delay, which returns at once.
        delay(focusChange * 100L)
        val spec = tween<Float>(durationMillis = 2200, easing = FastOutSlowInEasing)
        target.animateTo(1f, spec)
    }
}
