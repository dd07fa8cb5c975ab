/*
 * Wraps a Measurer2 layout pass as a placement lambda: when invoked with a PlacementScope, it has
 * the measurer place the given children using the measurable-to-placeable map it was built with.
 */
package changeplan

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class ConstraintPlacementLambda(
    private val measurer: Measurer2,
    private val children: List<Measurable>,
    private val measureResult: LinkedHashMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, children, measureResult)
    }
}
