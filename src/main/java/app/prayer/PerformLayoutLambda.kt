/*
 * Placement callback that delegates to the measurer's performLayout with the stored measurables
 * and the measurable-to-placeable map.
 */
package app.prayer

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PerformLayoutLambda(
    private val measurer: Measurer2,
    private val placeables: List<Measurable>,
    private val positions: LinkedHashMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit by ({ measurer.performLayout(it, placeables, positions) })
