package pulse.animation

import androidx.compose.animation.core.Easing
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Equality is generated from the seven properties only. The wave count, minimum alpha and scaling
 * flag are fixed and never stored.
 */
data class PulseConfig(
    /**
     * Animation duration in millis
     */
    val duration: Int,
    /**
     * Wave color | Color.Unspecified by default, an unspecified color is replaced by the fallback color
     */
    val waveColor: Color,
    /**
     * Wave corners
     */
    val waveCorners: CornerSize,
    /**
     * Wave size
     */
    val waveSize: Dp,
    /**
     * Alpha of background. 0.9f by default
     */
    val maxWaveAlpha: Float,
    /**
     * Maximum content scale.
     */
    val maxScale: Float,
    /**
     * Animation easing | LinearEasing by default
     */
    val easing: Easing,
) {
    // Also covers the fixed wave count (3), minimum wave alpha (0.0) and scaling flag (true)
    override fun hashCode(): Int {
        var result = duration.hashCode()
        // The constants add the same amount to every hash, so configs that are equal by their
        // properties still hash alike.
        result = 31 * result + 3.hashCode()
        result = 31 * result + waveColor.hashCode()
        result = 31 * result + waveCorners.hashCode()
        result = 31 * result + waveSize.hashCode()
        result = 31 * result + 0.0f.hashCode()
        result = 31 * result + maxWaveAlpha.hashCode()
        result = 31 * result + maxScale.hashCode()
        result = 31 * result + easing.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }

    /**
     * Reports the fixed values next to the stored ones, and prints waveSize under the waveOffset
     * label.
     */
    override fun toString(): String =
        "PulseAnimationConfigurationImpl(duration=$duration, wavesAmount=3, waveColor=$waveColor, " +
            "waveCorners=$waveCorners, waveOffset=$waveSize, minWaveAlpha=0.0, maxWaveAlpha=$maxWaveAlpha, " +
            "maxScale=$maxScale, easing=$easing, scaling=true)"
}
