/*
 * Placement step of a constraint layout. When children are placed, invoke passes the
 * PlacementScope, the measurables and the measurable-to-placeable map straight to the measurer's
 * performLayout, and the map keeps its insertion order.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Places the measured children through the constraint layout measurer.
 */
class LayoutPlacementLambda(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placements: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(public: Placeable.PlacementScope): Unit =
        measurer.performLayout(public, measurables, placements)
}
