package app.onboarding.loader

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Starts the final animation to the target state when progress hits 100%.
 *
 * @param animatable Animatable for progress values.
 * @param progressState Current progress state.
 * @param targetState Target progress to animate to.
 */
internal suspend fun animateProgress(
    animatable: Animatable<Float, AnimationVector1D>,
    progressState: MutableState<Float>,
    targetState: MutableState<Float>,
) {
    // Does nothing unless progress is exactly 100.
    if (progressState.value != 100f) return

    // Pauses 200 ms, then animates from the current value to the target over 2000 ms.
    delay(200)
    animatable.animateTo(
        targetState.value,
        animationSpec = tween(durationMillis = 2000),
    )
}
