/*
 * Draws a horizontal progress bar split into equal rounded segments. SegmentedProgressIndicator
 * clamps progress, converts sizes to pixels and paints twice with drawSegments. It paints once at
 * full progress in the track colour, then at the real progress in the main colour on top.
 * drawSegments derives segment widths from the canvas width and mirrors its geometry for
 * right-to-left layouts.
 */
package ui.progress

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

val IndicatorHeight = 4.dp
val SegmentGap = 4.dp

@Composable
fun SegmentedProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color,
    trackColor: Color = color.copy(alpha = 0.1f),
    height: Dp = IndicatorHeight,
    numberOfSegments: Int,
    gap: Dp = SegmentGap
) {
    // Out-of-range input is clamped, so 1.3 draws a full bar and -0.2 an empty one.
    val coercedProgress = { progress }().coerceIn(0f, 1f)
    // A count of zero or less throws IllegalStateException before drawSegments could divide by it.
    check(numberOfSegments > 0) { "Number of segments must be greater than 0" }

    val density = LocalDensity.current
    val gapPx = with(density) { gap.toPx() }
    val heightPx = with(density) { height.toPx() }

    Canvas(
        modifier = modifier
            .progressSemantics(coercedProgress)
            .height(height)
    ) {
        drawSegments(1f, heightPx, trackColor, gapPx, numberOfSegments)
        drawSegments(coercedProgress, heightPx, color, gapPx, numberOfSegments)
    }
}

fun DrawScope.drawSegments(progress: Float, height: Float, color: Color, gap: Float, numberOfSegments: Int) {
    val totalWidth = size.width
    val totalGaps = (numberOfSegments - 1) * gap
    // For width 100, 4 segments and gap 4, gaps take 12, each segment is 22 wide and the segments
    // together span 88.
    val segmentWidth = (totalWidth - totalGaps) / numberOfSegments
    val segmentLineWidth = segmentWidth * numberOfSegments
    val isRtl = layoutDirection == LayoutDirection.Rtl

    val startX = if (isRtl) totalWidth else 0f
    // Edge up to which the segments are filled, measured from the start side
    val progressX = if (isRtl) {
        // The fill edge adds one gap per completed segment to the filled share of segment width.
        // Progress 0.6 gives 2 * 4 + 52.8 = 60.8, or 100 - 60.8 = 39.2 in RTL.
        totalWidth - ((progress * numberOfSegments).toInt() * gap + (progress * segmentLineWidth))
    } else {
        (progress * numberOfSegments).toInt() * gap + (progress * segmentLineWidth)
    }

    for (i in 0 until numberOfSegments) {
        val segmentX = i * (segmentWidth + gap)

        val currentSegmentX = if (isRtl) {
            totalWidth - segmentX - segmentWidth
        } else {
            startX + segmentX
        }

        // Left to right, the end is cut at the fill edge, so at 0.6 the third segment spans 52 to
        // 60.8. Right to left, the start is raised to the edge instead, giving 39.2 to 48.
        val segmentEnd = if (isRtl) totalWidth - segmentX else (currentSegmentX + segmentWidth).coerceAtMost(progressX)
        val segmentStart = if (isRtl) currentSegmentX.coerceAtLeast(progressX) else currentSegmentX

        // A segment is drawn when it begins at or before the fill edge in LTR, or ends past it in
        // RTL. At 0.6 the fourth segment meets neither condition and is skipped.
        if ((!isRtl && segmentX <= progressX) || (isRtl && segmentEnd > progressX)) {
            drawRoundRect(
                color = color,
                topLeft = Offset(segmentStart, 0f),
                size = Size(segmentEnd - segmentStart, height),
                cornerRadius = CornerRadius(height)
            )
        }
    }
}
