/*
 * Disposal result for a player effect. It unregisters the lifecycle observer that was added, then
 * launches player work on the given scope.
 */
package ui.bible_stories.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.a_2
import app.player.ExoPlayerController
import app.player.PlayerCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleDisposable(
    val lifecycleOwner: LifecycleOwner,
    val observer: a_2,
    val scope: CoroutineScope,
    val model: ExoPlayerController
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // dispose cannot suspend, so the player step is launched on scope; if that scope is
        // already cancelled, the block never runs.
        scope.launch(block = PlayerCoroutine(4, model = model))
    }
}
