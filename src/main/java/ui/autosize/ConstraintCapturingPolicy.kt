/*
 * Measures one child with the incoming constraints, sizes itself to that child and publishes the
 * available width into shared state.
 */
package ui.autosize

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class ConstraintCapturingPolicy(val constraintsState: MutableState<Constraints>) : MeasurePolicy {
    override fun MeasureScope.measure(children: List<Measurable>, constraints: Constraints): MeasureResult {
        // Only maxWidth is kept, so the stored Constraints have zero minimums and unbounded
        // height; writing the state during measure lets readers see the latest width.
        constraintsState.value = Constraints(maxWidth = constraints.maxWidth)
        // This throws when there are no children, and any children after the first are neither
        // measured nor placed.
        val placeable = children[0].measure(constraints)
        return layout(placeable.measuredWidth, placeable.measuredHeight) { placeable.placeRelative(0, 0) }
    }
}
