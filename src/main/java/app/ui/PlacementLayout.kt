/*
 * Runs a Measurer2's performLayout inside a placement scope, using the measurables and the map of
 * Measurable to Placeable given when the object was built.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayout(private val measurer: Measurer2, private val measurables: List<Measurable>, private val positions: LinkedHashMap<Measurable, Placeable>): (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, positions)
        }
    }
}
