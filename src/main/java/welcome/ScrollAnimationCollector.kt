/*
 * Animates the given ScrollState to each value a flow emits, using a non-bouncy spring; emit
 * suspends until that animation ends. Each value must be a Number and is truncated to an Int pixel
 * offset. Variant 0 uses very low stiffness, and any other variant uses stiffness 200.
 */
package welcome

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollAnimationCollector(
    private val scrollState: ScrollState,
    private val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val collected = (value as Number).toInt()
        // Variant 0 scrolls with a softer spring
        if (variant == 0) {
            val menuResolver: AnimationSpec<Float> =
                spring<Float>(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessVeryLow
                )
            scrollState.animateScrollTo(collected, menuResolver)
        } else {
            val selectedAnimationSpec =
                androidx.compose.animation.core.spring<Float>(Spring.DampingRatioNoBouncy, 200f)
            scrollState.animateScrollTo(collected, selectedAnimationSpec)
        }
    }
}
