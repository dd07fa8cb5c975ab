/*
 * Renders one picker row with a wheel-like 3D look. Per index, it reads a distance fraction and
 * side from ScrollFractionProvider inside derivedStateOf, so the row recomposes when that pair
 * changes. Scale, X rotation, alpha, font size and colour are then derived from that pair. Rows
 * within the centre threshold keep full opacity and the centre style and spring up to 1.2 scale.
 * Other rows shrink, tilt and fade with distance.
 */
package app.ui.scroll

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse
import kotlin.math.max

class PickerItem(
    private val items: List<String>,
    private val state: ValuePickerState,
    private val listState: LazyListState,
    private val textStyle: TextStyle,
    private val edgeFontSize: TextUnit,
    private val edgeColor: Color,
    private val horizontalAlignment: Alignment.Horizontal,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val value = items[index]
        // The visible text comes from state.items, and an index past its end renders as an empty
        // string.
        val formatted = state.items.getOrNull(index) ?: ""

        // Distance of this item from the center (as a fraction) and the side it lies on
        val (distanceFraction, direction) = remember(index, state.outsideItemCount, listState) {
            derivedStateOf { @Suppress("UNCHECKED_CAST") (ScrollFractionProvider(listState, index, state).invoke() as Pair<Float, Float>) }
        }.value

        val isCenter = distanceFraction < CENTER_DISTANCE_THRESHOLD
        val scaleX = if (isCenter) {
            1f
        } else {
            // The scale loses 0.4 per unit of distance and is floored at 0.7. A distance of 0.5
            // gives 0.8, and a distance of 1 gives 0.6, which is raised to 0.7.
            max(HTML_AXIS_SCALE_MIN, 1f - 0.4f * distanceFraction)
        }
        val rotateX = if (isCenter) {
            0f
        } else {
            -direction * distanceFraction * HTML_ROTATE_X_MAX_DEG
        }
        val alpha = if (isCenter) {
            1f
        } else {
            // Opacity drops 1.2 per unit of distance, floored at 0.2. A distance of 0.5 gives 0.4,
            // and a distance of 0.7 gives 0.16, which is raised to 0.2.
            max(HTML_SIDE_OPACITY, 1f - distanceFraction * HTML_SIDE_OPACITY_DROP_RATE)
        }

        val targetScale = if (isCenter) HTML_CENTER_SCALE_MAX else scaleX
        // The centre row grows toward 1.2 on a very soft spring. Rows leaving the centre return to
        // their distance scale on a slightly stiffer spring.
        val animatedScale = animateFloatAsState(
            targetValue = targetScale,
            animationSpec = if (isCenter) {
                spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessVeryLow)
            } else {
                spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessLow)
            },
            label = "picker_item_scale_$index",
        )

        val animatedFontSize = if (isCenter) {
            textStyle.fontSize
        } else {
            val edge = edgeFontSize.value
            val center = textStyle.fontSize.value
            // The size is interpolated linearly from edge to centre size. For example, edge 14sp,
            // centre 20sp and distance 0.5 give 17sp.
            val interpolated = edge + (1f - distanceFraction) * (center - edge)
            interpolated.sp.takeOrElse { edgeFontSize }
        }

        // The colour switches at the threshold rather than blending with distance.
        val currentColor = if (isCenter) textStyle.color else edgeColor

        val currentTextStyle = textStyle.copy(
            color = currentColor,
            fontSize = animatedFontSize,
        )

        Box(
            modifier = Modifier
                .height(state.itemHeightDp)
                .fillMaxWidth()
                .graphicsLayer(remember(rotateX, animatedScale) { PickerGraphicsLayer(animatedScale, rotateX) })
                .alpha(alpha),
            contentAlignment = when (horizontalAlignment) {
                Alignment.Start -> Alignment.CenterStart
                Alignment.End -> Alignment.CenterEnd
                else -> Alignment.Center
            },
        ) {
            Text(
                text = formatted,
                style = currentTextStyle,
                textAlign = when (horizontalAlignment) {
                    Alignment.Start -> TextAlign.Start
                    Alignment.End -> TextAlign.End
                    else -> TextAlign.Center
                },
                maxLines = 1,
            )
        }
    }
}

/**
 * Distances are in the units returned by ScrollFractionProvider, and anything below this counts as
 * the centre row.
 */
private const val CENTER_DISTANCE_THRESHOLD = 0.1f
private const val HTML_AXIS_SCALE_MIN = 0.7f
private const val HTML_CENTER_SCALE_MAX = 1.2f
private const val HTML_SIDE_OPACITY = 0.2f
private const val HTML_SIDE_OPACITY_DROP_RATE = 1.2f
/**
 * This is the maximum tilt in degrees, reached at a distance of 1.
 */
private const val HTML_ROTATE_X_MAX_DEG = 45f
