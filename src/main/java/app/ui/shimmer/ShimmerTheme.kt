/*
 * Describes a shimmer's look as fixed settings: animation spec, blend mode, gradient colors with
 * optional stops, and a width in Dp. equals compares all five fields, and toString builds its text
 * with a fixed rotation of 15.0, the same angle ShimmerArea and ShimmerDrawModifier use.
 */
package app.ui.shimmer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Immutable
internal class ShimmerTheme(
    animationSpec: InfiniteRepeatableSpec<Float?>,
    val blendMode: BlendMode,
    val shaderColors: List<Color>,
    val shaderColorStops: List<Float>?,
    val shimmerWidth: Dp,
) {
    /**
     * Stored under the wider AnimationSpec type, the same type ShimmerEffect takes, while the
     * constructor still requires an infinitely repeating spec.
     */
    val animationSpec: AnimationSpec<Float?> = animationSpec

    // The rotation is fixed at 15 degrees
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerTheme) return false
        return animationSpec == other.animationSpec && blendMode == other.blendMode &&
            shaderColors == other.shaderColors && shaderColorStops == other.shaderColorStops &&
            shimmerWidth == other.shimmerWidth
    }

    override fun hashCode(): Int {
        val step1 = 31 * animationSpec.hashCode()
        val step2 = (step1 + blendMode.hashCode()) * 31
        val step3 = androidx.compose.foundation.e0_2.f(
            android.support.v4.media.session.g.b(15.0f, step2, 31), 31, shaderColors)
        return (step3 + (shaderColorStops?.hashCode() ?: 0)) * 31 + shimmerWidth.hashCode()
    }

    override fun toString(): String {
        val blendModeText = blendMode.toString()
        val widthText = shimmerWidth.toString()
        return androidx.datastore.preferences.protobuf.a_2.m(
            StringBuilder("ShimmerTheme(animationSpec=").append(animationSpec)
                .append(", blendMode=").append(blendModeText).append(", rotation=15.0, shaderColors=")
                .append(shaderColors)
                .append(", shaderColorStops=").append(shaderColorStops).append(", shimmerWidth="),
            widthText, ")")
    }
}
