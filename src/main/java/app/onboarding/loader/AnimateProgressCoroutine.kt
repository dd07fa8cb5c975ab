/*
 * Waits briefly, then animates progress toward the value held in progressState.
 */
package app.onboarding.loader

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Suppress("MagicNumber")
internal suspend fun animateProgress(
    progress: Animatable<Float, *>,
    progressState: MutableState<Float>,
) {
    delay(200L)
    // The target is read once, after the 200 ms delay, so later changes to progressState are not
    // followed by this call.
    progress.animateTo(
        targetValue = progressState.value,
        animationSpec = tween(durationMillis = 2000)
    )
}
