package app.player

import android.media.AudioManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A listener that responds to audio focus changes from the system.
 */
class AudioFocusListener(val player: ExoPlayerController) : AudioManager.OnAudioFocusChangeListener {
    /**
     * Runs the handling on the main dispatcher in player's scope, so player calls happen on the
     * main thread; if that scope is cancelled, pending focus changes are dropped.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        player.scope.launch(Dispatchers.Main) { FocusChangeCoroutine.handleFocus(focusChange, player) }
    }
}
