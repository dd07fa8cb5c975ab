/*
 * Provides either a spacing calculation from a helper or a subcompose measure policy that lays
 * items out in a row. The row case measures the content once to find the largest width and height.
 * It then subcomposes the content again under a separate slot id and measures every item at
 * exactly that size. Finally it places the items left to right with a fixed dp gap.
 */
package androidx.compose.material3.carousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Two-argument callback: a spacing computation (case 0) or a row layout of equally sized items (case 1).
class CarouselMeasureLambda(val spacing: Float, val caseIndex: Int, val content: Any) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> l(content as Density, spacing, p1 as Float, p2 as Float)
        else -> {
            val content = content as @Composable () -> Unit
            p1 as SubcomposeMeasureScope
            p2 as Constraints
            val measurables = p1.subcompose("measure_pass", content)
            val measuredItems = measurables.map { it.measure(p2) }
            // With no children the layout is 0 by 0 and nothing is placed.
            if (measuredItems.isEmpty()) {
                p1.layout(0, 0) {}
            } else {
                // Every item is measured again at the size of the largest one.
                val width = measuredItems.maxOf { it.width }
                val height = measuredItems.maxOf { it.height }
                val spacingPx = p1.run { Dp(spacing).roundToPx() }
                // Each Measurable can be measured only once per pass, so the fixed-size remeasure
                // needs fresh measurables, which come from a second slot id.
                val finalItems = p1.subcompose("final_pass", content)
                        .map { it.measure(Constraints.fixed(width, height)) }
                // The width is the sum of item widths plus the gaps between them, clamped to the
                // incoming constraints: three items 50 px wide with 8 px spacing give 150 + 16 =
                // 166 px.
                val measuredWidth = (finalItems.foldRight(0) { w, acc -> w.width + acc }
                        + ((finalItems.size - 1) * spacingPx)).coerceIn(p2.minWidth, p2.maxWidth)
                p1.layout(measuredWidth, height) {
                    // The running x starts at 0 and advances by item width plus spacing;
                    // placeRelative mirrors the positions in right-to-left layouts.
                    finalItems.fold(0) { acc, item ->
                        item.placeRelative(acc, 0)
                        acc + (item.width + spacingPx)
                    }
                }
            }
        }
    }
}
