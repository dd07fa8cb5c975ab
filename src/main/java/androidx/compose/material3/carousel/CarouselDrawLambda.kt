/*
 * Supplies draw callbacks for content drawing. One delegates carousel page drawing to a helper;
 * the other draws the content and then a rounded scroll indicator along the right edge. Each
 * public constructor fixes the case, which keeps the state and progress types matched to
 * caseIndex. The indicator's length follows the visible share of the scrollable extent, its
 * position follows the scroll value, and its alpha follows a float state.
 */
package androidx.compose.material3.carousel

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.Unit

// Draw callback for a carousel page (case 0) or a vertical scroll indicator (case 1).
class CarouselDrawLambda private constructor(val caseIndex: Int, val indicatorSpacing: Float, val color: Long, val state: Any, val progress: Any) : (Any?) -> Any? {

    constructor(state: CarouselPageSize, progress: CarouselState, indicatorSpacing: Float, color: Long) :
            this(0, indicatorSpacing, color, state, progress)

    constructor(state: ScrollState, indicatorSpacing: Float, color: Long, progress: State<Float>) :
            this(1, indicatorSpacing, color, state, progress)

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> p(state as CarouselPageSize, progress as CarouselState, indicatorSpacing, color, p1 as ContentDrawScope)
        else -> {
            val orientation = state as ScrollState
            val animProgress = progress as State<*>
            // The content is drawn first, so the indicator paints on top of it.
            p1 as ContentDrawScope; p1.drawContent()
            val viewportSize = orientation.viewportSize.toFloat()
            // When the viewport has no size or nothing can scroll, only the content is drawn; this
            // also keeps the divisions below from dividing by zero.
            if (viewportSize > 0f) {
                val maxScroll = orientation.maxValue.toFloat()
                if (maxScroll > 0f) with(p1) {
                    val totalScrollRange = viewportSize + maxScroll
                    val smallestIndicatorSideInPx = 10.dp.toPx()
                    val minIndicatorSideInPx = if (smallestIndicatorSideInPx > viewportSize)
                        viewportSize else smallestIndicatorSideInPx
                    // This is the visible share times the viewport: a viewport of 400 with a max
                    // scroll of 600 gives 400 / 1000 * 400 = 160 px. That length is then clamped
                    // between the 10 dp minimum (or the viewport, if smaller) and the full
                    // viewport.
                    val idealIndicatorSideInPx = (viewportSize / totalScrollRange * viewportSize)
                    val indicatorSize = idealIndicatorSideInPx.coerceIn(minIndicatorSideInPx..viewportSize)
                    // Maps the scroll value onto the free track: at value 300 of 600, with a 160
                    // px indicator, the offset is 0.5 * 240 = 120 px.
                    val indicatorOffset = (orientation.value / maxScroll) * (viewportSize - indicatorSize)
                    val indicatorSpacingInPx = Dp(indicatorSpacing).toPx()
                    val indCornerRadius = CornerRadius(indicatorSpacingInPx / 2f, indicatorSpacingInPx / 2f)
                    // indicatorSpacing also sets the bar's thickness, so the bar starts that many
                    // px inside the right edge, and its corners are fully rounded at half that
                    // width.
                    drawRoundRect(Color(color.toULong()), Offset(size.width - indicatorSpacingInPx, indicatorOffset),
                        Size(indicatorSpacingInPx, indicatorSize), indCornerRadius,
                        alpha = (animProgress.value as Number).toFloat())
                }
            }
            Unit
        }
    }
}
