/*
 * A placement callback that, when invoked inside a layout's placement scope, hands the measured
 * placeables and the position map to the measurer's performLayout.
 */
package app.onboarding.loader

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class MeasuredPlacement(
    private val layoutMeasurer: Measurer2,
    private val placeables: List<Placeable>,
    private val positions: LinkedHashMap<Any, Any>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        layoutMeasurer.performLayout(scope, placeables, positions)
    }
}
