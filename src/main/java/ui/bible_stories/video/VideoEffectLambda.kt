/*
 * Callable effect body whose behaviour is selected by kind. Kind 0 ignores its argument and
 * returns a disposable handle for the player. Any other kind treats its argument as a position and
 * seeks there.
 */
package ui.bible_stories.video

import app.flow2.DisposableEffectHandle
import app.player.ExoPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoEffectLambda(
    val scope: CoroutineScope,
    val model: ExoPlayerController,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                DisposableEffectHandle(
                    scope = scope,
                    model = model,
                    id = 3
                )
            }
            else -> {
                // The argument must be a Long here, or the cast throws ClassCastException; the
                // seek is launched on scope, so invoke returns Unit before seeking finishes.
                val position = p1 as Long
                scope.launch { model.seekTo2(position) }
                Unit
            }
        }
    }
}
