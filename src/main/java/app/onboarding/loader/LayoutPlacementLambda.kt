/*
 * Placement callback that hands the placement of the given measurables to a Measurer2.
 */
package app.onboarding.loader

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LayoutPlacementLambda(
    private val measurer: Measurer2,
    private val placeables: List<Measurable>,
    private val positions: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a member extension of the measurer, so with(measurer) brings it into
        // scope; positions maps each measurable to its placeable.
        with(measurer) { scope.performLayout(placeables, positions) }
    }
}
