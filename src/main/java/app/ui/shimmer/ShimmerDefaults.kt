/*
 * Supplies the default shimmer settings and a composition local that hands them to composables
 * unless a different ShimmerTheme is provided higher up.
 */
package app.ui.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ShimmerDefaults {

    /**
     * Each cycle waits 1500 ms, then sweeps for 800 ms at constant speed. DstIn keeps the content
     * only where the gradient is opaque, so only alpha matters here.
     */
    public val DefaultShimmerBrush = ShimmerTheme(
        animationSpec = infiniteRepeatable<Float>(
            animation = tween(800, 1500, LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        blendMode = BlendMode.DstIn,
        shaderColors = listOf(
            Color.Unspecified.copy(alpha = 0.25f),
            Color.Unspecified.copy(alpha = 1f),
            Color.Unspecified.copy(alpha = 0.25f),
        ),
        shaderColorStops = listOf(0f, 0.5f, 1f),
        shimmerWidth = 400.dp,
    )

    /**
     * Being static, a new provided value recomposes the whole subtree below it.
     */
    public val ShimmerLocal: ProvidableCompositionLocal<ShimmerTheme> =
        staticCompositionLocalOf { DefaultShimmerBrush }
}
