/*
 * Holds the paint, shader, transform and animation state that one shimmer draws with. maskPaint
 * carries a horizontal gradient band shimmerWidth wide and centered on the origin.
 * ShimmerDrawModifier moves that band each frame by setting a local matrix on shader from
 * progress. Equality covers only the constructor settings, not progress, matrix or the paints.
 */
package app.ui.shimmer

import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle

internal class ShimmerEffect(
    val animationSpec: AnimationSpec<Float?>,
    val blendMode: BlendMode,
    val shaderColors: List<Color>,
    val shaderColorStops: List<Float>?,
    val shimmerWidth: Float,
) {
    /**
     * Default paint used only to open the offscreen layer that the content and mask are drawn
     * into.
     */
    val layerPaint: Paint = Paint()
    val maskPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = PaintingStyle.Fill
        blendMode = this@ShimmerEffect.blendMode
        shader = LinearGradientShader(
            from = Offset(-shimmerWidth / 2f, 0f),
            to = Offset(shimmerWidth / 2f, 0f),
            colors = shaderColors,
            colorStops = shaderColorStops)
    }
    /**
     * Starts at 0; draw multiplies its value by the area's offset.
     */
    val progress = Animatable(0f)
    val matrix = Matrix()
    /**
     * Taken from the framework paint so its local matrix can be changed without rebuilding
     * maskPaint.
     */
    val shader: Shader = maskPaint.asFrameworkPaint().shader

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else {
            other as ShimmerEffect
            if (animationSpec != other.animationSpec) false
            else if (blendMode != other.blendMode) false
            else if (shaderColors != other.shaderColors) false
            else if (shaderColorStops != other.shaderColorStops) false
            else if (shimmerWidth != other.shimmerWidth) false
            else true
        }
    }

    override fun hashCode(): Int {
        val step1 = 31 * animationSpec.hashCode()
        val step2 = (step1 + blendMode.hashCode()) * 31
        // The fixed 15 degree rotation takes part in the hash
        val step3 = androidx.compose.foundation.e0_2.f(
            android.support.v4.media.session.g.b(15.0f, step2, 31), 31, shaderColors)
        return (step3 + (shaderColorStops?.hashCode() ?: 0)) * 31 + shimmerWidth.hashCode()
    }
}
