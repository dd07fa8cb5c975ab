/*
 * Measures a ConstraintLayout-style block through an external measurer and chooses one of ten
 * placement blocks by a fixed variant number. Each pass subscribes to two boolean states, measures
 * all children into a fresh map, sizes the layout to the returned size and hands measurer,
 * measurables and that map to the chosen placement block. Because both states are read inside
 * measure, a write to either of them from elsewhere schedules a new measure pass. Every branch
 * runs the same steps in the same order.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import app.onboarding.commitment.PlacementLambda
import app.onboarding.commitment.TextPlacementBlock
import app.onboarding.loader.ConstraintPlacementLambda
import app.onboarding.loader.LayoutPlacementLambda
import app.onboarding.loader.MeasuredPlacement
import app.onboarding.loader.MeasuredPlacementLambda
import app.prayer.PerformLayoutLambda
import changeplan.ConstraintPlacementLambda as ChangePlanConstraintPlacementLambda

/**
 * trigger and dirtyState are only read here, never written; variant is fixed at construction, so
 * one instance always uses the same placement block.
 */
class ConstraintMeasurePolicy(
    val trigger: MutableState<Boolean>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val variant: Int,
    val dirtyState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The branches differ only in the placement block class. Any change to the measuring steps
        // must therefore be repeated in all ten of them.
        return when (variant) {
            0 -> {
                // A new map on each pass keeps placeables from an earlier pass out of this one.
                // The same instance goes to performMeasure and then to the placement block, so
                // whatever measurement stores there is what placement sees.
                val mocks = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                // The flag argument 1 or 256 evaluates to 257 and is the same in every branch; the
                // width and height of the returned size become this layout's own size.
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    mocks,
                    1 or 256,
                )
                // The value is discarded and the read only subscribes this measure to dirtyState.
                // Because it comes after measuring, a write to dirtyState still invalidates this
                // pass.
                dirtyState.value
                // The placement block is not run here. Compose calls it later in the placement
                // phase, and it works with the map filled during this pass.
                layout(size.width, size.height, placementBlock = ArticleTagApiModelSerializer(measurer, measurables, mocks))
            }

            1 -> {
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                layout(size.width, size.height, placementBlock = DialogContentTen(measurer, measurables, placeables))
            }

            2 -> {
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                // Variant 2 differs from the others only in using PerformLayoutLambda to place the
                // children.
                layout(size.width, size.height, placementBlock = PerformLayoutLambda(measurer, measurables, placeables))
            }

            3 -> {
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                layout(size.width, size.height, placementBlock = MeasuredPlacementLambda(measurer, measurables, placeables))
            }

            4 -> {
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                layout(size.width, size.height, placementBlock = LayoutPlacementLambda(measurer, measurables, placeables))
            }

            5 -> {
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                // Variant 5 uses the onboarding ConstraintPlacementLambda. The fallback branch
                // uses the changeplan class of the same name, which is imported under an alias.
                layout(size.width, size.height, placementBlock = ConstraintPlacementLambda(measurer, measurables, placeables))
            }

            6 -> {
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                layout(size.width, size.height, placementBlock = MeasuredPlacement(measurer, measurables, placeables))
            }

            7 -> {
                val mocks = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    mocks,
                    1 or 256,
                )
                dirtyState.value
                // Variants 0 and 7 name their map mocks, but they treat it exactly as the other
                // branches treat placeables.
                layout(size.width, size.height, placementBlock = PlacementLambda(measurer, measurables, mocks))
            }

            8 -> {
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                layout(size.width, size.height, placementBlock = TextPlacementBlock(measurer, measurables, placeables))
            }

            else -> {
                // Every variant outside 0 to 8, negatives included, ends up here.
                val placeables = LinkedHashMap<Measurable, Placeable>()
                trigger.value // just an observed read
                val size = measurer.performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    placeables,
                    1 or 256,
                )
                dirtyState.value
                // ChangePlanConstraintPlacementLambda is the import alias that keeps the
                // changeplan class apart from the onboarding class used in variant 5.
                layout(size.width, size.height, placementBlock = ChangePlanConstraintPlacementLambda(measurer, measurables, placeables))
            }
        }
    }
}
