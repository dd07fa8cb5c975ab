package ui.chats.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

// Type 0 dips the value to -2 and springs it back to 0; any other type eases it to 1.
internal suspend fun AnimatablePulse(
    type: Int,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    when (type) {
        0 -> {
            // animateTo suspends until the target is reached, so the spring back to 0 starts only
            // after the dip ends.
            animatable.animateTo(-2f, spring())
            animatable.animateTo(0f, spring())
        }

        else -> {
            // With zero duration the value jumps straight to 1, so the easing has no visible
            // effect.
            animatable.animateTo(1f, tween(easing = FastOutSlowInEasing, durationMillis = 0))
        }
    }
}
