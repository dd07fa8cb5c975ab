/*
 * Composes and measures the children for an item index, then keeps the placeables in a map keyed
 * by that index so each index is composed and measured once. Subclasses build complete items
 * through getAndMeasure.
 */
package androidx.compose.foundation.lazy.layout

import androidx.collection.mutableIntObjectMapOf
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal abstract class LazyLayoutMeasuredItemProvider<T : LazyLayoutMeasuredItem> {
    private val placeablesCache = mutableIntObjectMapOf<List<Placeable>>()

    /**
     * Returns a [LazyLayoutMeasuredItem].
     */
    abstract fun getAndMeasure(
        index: Int,
        lane: Int,
        span: Int,
        constraints: Constraints,
    ): T

    /**
     * Returns the placeables for the given [index] for the given [constraints].
     */
    fun LazyLayoutMeasureScope.getPlaceables(
        index: Int,
        constraints: Constraints,
    ): List<Placeable> {
        // Only the index is looked up. A hit returns the stored list without measuring again,
        // whatever constraints are passed this time.
        val cachedPlaceables = placeablesCache.get(index)
        if (cachedPlaceables != null) {
            return cachedPlaceables
        } else {
            val measurables = compose(index)
            return List(measurables.size) {
                measurables[it].measure(constraints)
            }.also { placeablesCache[index] = it }
        }
    }
}
