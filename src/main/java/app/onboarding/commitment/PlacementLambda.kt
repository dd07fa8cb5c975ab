/*
 * Placement block that hands the placeables and their recorded placements to the measurer whenever
 * Compose places the children.
 */
package app.onboarding.commitment

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlacementLambda(
    private val measurer: Measurer2,
    private val placeables: List<Placeable>,
    private val placements: LinkedHashMap<Any?, Any?>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope): Unit =
        measurer.performLayout(scope, placeables, placements)
}
