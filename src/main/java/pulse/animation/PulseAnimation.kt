/*
 * Draws a repeating pulse around the modified content. An infinite transition drives one progress
 * value from 0 to 1 per cycle, then restarts. Three rounded rectangles are drawn behind the
 * content, and each grows outward and fades during its own window of that progress. In the last
 * third of each cycle the content also scales up and back down. Wave color, corners, size and
 * easing come from the default config, while the caller supplies the duration and alpha.
 */
package pulse.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

object PulseAnimation {
    /**
     * The wave color is left unspecified, so the modifier always draws with the caller's fallback
     * color. The 16 dp size is how far the largest wave reaches past each edge.
     */
    val defaultConfig = PulseConfigFactory.createConfig(
        1600,
        Color.Unspecified,
        CornerSize(12.dp),
        16.dp,
        0.9f,
        1.05f,
        LinearEasing,
    )

    fun Modifier.pulseAnimation(
        duration: Int,
        fallbackColor: Color,
        maxWaveAlpha: Float = defaultConfig.maxWaveAlpha
    ): Modifier {
        // This reuses the defaults but uses the caller's duration and alpha and caps the scale at
        // 1.02 instead of 1.05. createConfig throws IllegalArgumentException when maxWaveAlpha is
        // not above 0, so a bad alpha fails as soon as the modifier is built.
        val config = PulseConfigFactory.createConfig(
            duration,
            defaultConfig.waveColor,
            defaultConfig.waveCorners,
            defaultConfig.waveSize,
            maxWaveAlpha = maxWaveAlpha,
            1.02f,
            defaultConfig.easing
        )

        return this.composed {
            val infiniteTransition = rememberInfiniteTransition()
            val animationState = infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = config.duration,
                        easing = config.easing,
                    ),
                    repeatMode = RepeatMode.Restart,
                ),
            )

            val waveChunck = 1f / 3
            val startWaveThreshold = remember(3) { 1 - waveChunck }

            // This is a triangle over the last third of the cycle. At progress 5/6, val01 is 0.5,
            // which gives the peak of 1.02. At 2/3 and at 1 the scale is 1.
            val scale = remember(animationState.value, startWaveThreshold, config.maxScale) {
                if (animationState.value > startWaveThreshold) {
                    val val01 = (animationState.value - startWaveThreshold) / (1 - startWaveThreshold)
                    lerp(1f, config.maxScale, if (val01 <= 0.5f) val01 / 0.5f else 1f - (val01 - 0.5f) / 0.5f)
                } else {
                    1f
                }
            }

            // The windows overlap: wave 0 runs 0 to 0.667, wave 1 runs 0.25 to 0.833 and wave 2
            // runs 0.5 to 1.
            val waves = remember(3) {
                val waveStartStep = 1f / 4
                val waveEndStep = 1f / 6
                buildList {
                    repeat(3) {
                        val start = it * waveStartStep
                        val end = 1f - (3 - (it + 1)) * waveEndStep
                        add(PulseWave(start, end))
                    }
                }
            }

            val density = LocalDensity.current

            val waveSize = with(density) {
                config.waveSize.toPx()
            }
            val waveColor = if (config.waveColor == Color.Unspecified) {
                fallbackColor
            } else config.waveColor

            this.drawWithCache {
                onDrawBehind {
                    waves.forEach { pulseWave ->
                        if (animationState.value in pulseWave.start..pulseWave.end) {
                            // For example, at progress 0.5 wave 0 is at 0.75. It extends 12 dp
                            // outward and has alpha 0.225 when maxWaveAlpha is 0.9.
                            val progress = (animationState.value - pulseWave.start) / (pulseWave.end - pulseWave.start)

                            val remappedSize = waveSize * progress

                            val waveRectSize = size.copy(width = size.width + 2 * remappedSize, height = size.height + 2 * remappedSize)

                            // The corner radius is resolved against the enlarged rectangle, so
                            // percentage-based corners grow along with the wave.
                            val cornerRadius = config.waveCorners.toPx(waveRectSize, density)
                            // The negative offset, together with width and height grown by twice
                            // the extent, centres the wave on the content and lets it draw outside
                            // its bounds.
                            val waveRectTopLeft = Offset(-remappedSize, -remappedSize)
                            val rectAlpha = lerp(config.maxWaveAlpha, 0f, progress)

                            drawRoundRect(
                                color = waveColor.copy(alpha = rectAlpha),
                                topLeft = waveRectTopLeft,
                                size = waveRectSize,
                                cornerRadius = CornerRadius(cornerRadius),
                            )
                        }
                    }
                }
            }.scale(scale)
        }
    }
}
