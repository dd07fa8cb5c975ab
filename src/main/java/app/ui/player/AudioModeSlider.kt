/*
 * Draws a pill-shaped two-way switch whose highlight slides between two buttons. AudioModeSlider
 * clips and fills a 40dp track, animates an offset from audioSelected and paints the indicator
 * behind AudioModeRow, which places its children left to right with fixed gaps. AudioButton shows
 * a small icon beside a label in one tint. Both AudioButton and AudioModeSlider fail at
 * composition unless the extended theme locals hold the expected types.
 */
package app.ui.player

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.text.LockedScaleTextMaxScale
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography

/**
 * Centers a 16dp icon and its label vertically within the full available height, with tint
 * coloring both; composition throws when no ExtendedTypography is provided.
 */
@Composable
fun AudioButton(
    text: String,
    painter: Painter,
    tint: Color,
    modifier: Modifier
) {
    Row(
        modifier = modifier.fillMaxHeight().padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter, "audio", Modifier.size(16.dp), tint)
        // The Material typography is read before the extended one is resolved.
        MaterialTheme.typography
        val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        LockedScaleTextMaxScale(
            text = text,
            preScale = 1.3f,
            textStyle = TextStyleMapper.map(extendedTypography.bodyMedium),
            color = tint,
            modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}

@Composable
fun AudioModeRow(
    modifier: Modifier,
    spacing: Dp,
    content: @Composable () -> Unit
) {
    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = { constraints ->
            // Lays the buttons out side by side, [spacing] apart.
            val spacingPx = spacing.roundToPx()
            val placeables = subcompose(Unit, content).map {
                // A zero minWidth lets each child keep its own width instead of being stretched to
                // the row's minimum, while the maximum bounds still apply.
                it.measure(constraints.copy(minWidth = 0))
            }
            val width = placeables.sumOf { it.width } +
                spacingPx * (placeables.size - 1).coerceAtLeast(0)
            val height = placeables.maxOfOrNull { it.height } ?: 0
            layout(constraints.constrainWidth(width), constraints.constrainHeight(height)) {
                // Each child starts where the previous one ended plus the gap: with widths of 80
                // and 90 px and an 8 px gap, they sit at 0 and 88, and the reported width is 178
                // before clamping. With no children, both width and height are 0.
                var x = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width + spacingPx
                }
            }
        }
    )
}

@Composable
fun AudioModeSlider(
    onAudioModeClicked: () -> Unit,
    onReadModeClicked: () -> Unit,
    audioSelected: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .height(40.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // Springs to 0 while audioSelected is true and to 1 otherwise; because the value is read
        // only inside drawBehind, the pill moves on redraws without re-laying out the row.
        val offset =
            animateFloatAsState(targetValue = if (audioSelected) 0f else 1f, animationSpec = spring())
        // The Material color scheme is read before the extended colors are resolved.
        MaterialTheme.colorScheme
        // Throws when LocalExtendedColors does not hold ExtendedColors; its tagsBlack becomes the
        // pill color.
        val extendedColors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        val indicatorColor = extendedColors.tagsBlack
        // The content directly invokes whatever AudioModeButtons returns, with the current
        // composer and a changed mask of 0, passing the read handler before the audio handler.
        AudioModeRow(
            modifier = Modifier
                .drawBehind {
                    // Pill under the selected half, sliding with the animated offset.
                    val pillWidth = size.width / 2
                    // drawBehind comes before padding, so the pill covers half of the row's full
                    // bounds. At 200 px wide it is 100 px, and its left edge moves from 0 to 100
                    // as the offset reaches 1; a radius of half the height fully rounds its ends.
                    drawRoundRect(
                        color = indicatorColor,
                        topLeft = Offset(pillWidth * offset.value, 0f),
                        size = Size(pillWidth, size.height),
                        cornerRadius = CornerRadius(size.height / 2)
                    )
                }
                .padding(4.dp),
            spacing = 4.dp,
            content = {
                AudioModeButtons(
                    onReadModeClicked,
                    onAudioModeClicked,
                   audioSelected
                ).invoke(currentComposer, 0)
            }
        )

    }

}
