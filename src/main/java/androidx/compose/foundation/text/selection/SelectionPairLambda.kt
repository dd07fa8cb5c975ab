/*
 * Dispatches a two-argument call to one of two helpers by the case number set at construction,
 * casting the captured target and both arguments to the types each helper takes.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

// Two-argument callback shared by selection lambdas; [caseIndex] picks the body.
class SelectionPairLambda(val target: Any, val caseIndex: Int) : (Any?, Any?) -> Any? {

    /**
     * Only 0 selects the first body; every other value, negative ones included, reaches the
     * SelectionRegistrarImpl branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> `SelectionGesturesKt$touchSelectionSubsequentPress$downResolution$1`.a(target as Ref.LongRef, p1 as PointerInputChange, p2 as Offset)
        else -> SelectionRegistrarImpl.a(target as LayoutCoordinates, p1 as Selectable, p2 as Selectable)
    }
}
