package pulse.animation

import androidx.compose.animation.core.Easing
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Only the alpha and the wave size are checked. Duration, maxScale and easing pass through
 * unchanged.
 */
object PulseConfigFactory {
    /**
     * @param maxWaveAlpha Alpha of background when a wave starts.
     * Should be more than the minimum wave alpha (0.0).
     * When value for wave color was specified as unspecified (`Color.Unspecified`), the fallback
     * color given to the modifier is used instead.
     * @throws [IllegalArgumentException] when wave size was not specified
     * @throws [IllegalArgumentException] when min alpha value is more or equal to max
     */
    fun createConfig(
        duration: Int,
        waveColor: Color,
        waveCorners: CornerSize,
        waveSize: Dp,
        maxWaveAlpha: Float,
        maxScale: Float,
        easing: Easing,
    ): PulseConfig {
        val minWaveAlpha = 0.0f
        // A max alpha of zero, below zero or NaN fails here, since every comparison with NaN is
        // false.
        require(minWaveAlpha < maxWaveAlpha) {
            "Minimum wave alpha should be less than max wave alpha. Current min: $minWaveAlpha, max: $maxWaveAlpha"
        }
        // Rejects zero, negative and NaN sizes, so Dp.Unspecified, whose value is NaN, throws.
        require(waveSize.value > 0f && !waveSize.value.isNaN()) {
            "Pulse wave size should be specified and should be more than 0. Current $waveSize"
        }

        return PulseConfig(
            duration = duration,
            waveColor = waveColor,
            waveCorners = waveCorners,
            waveSize = waveSize,
            maxWaveAlpha = maxWaveAlpha,
            maxScale = maxScale,
            easing = easing,
        )
    }
}
