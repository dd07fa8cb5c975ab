/*
 * Routes one function object to one of five bodies, chosen by a case number fixed at construction.
 * Each case casts the captured receiver and the incoming argument to the types that its helper
 * expects, then forwards both. A receiver or argument of the wrong class makes the cast fail.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref
import java.util.ArrayList

// Single-argument callback shared by several selection lambdas; [caseIndex] picks the body.
class SelectionLambdaDispatcher(val receiver: Any, val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Any value other than 0 to 3, negatives included, falls through to the else branch, so
     * caseIndex 4 and caseIndex 99 both reach the TextFieldSelectionManager body.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> `SimpleLayoutKt$SimpleLayout$1$1`.a(receiver as ArrayList<*>, p1 as Placeable.PlacementScope)
        1 -> f(receiver as MutableState<Selection?>, p1 as Selection?)
        2 -> a(receiver as MouseSelectionObserver, p1 as PointerInputChange)
        3 -> a(receiver as Ref.BooleanRef, p1 as SelectableInfo)
        else -> TextFieldSelectionManager.b(receiver as TextFieldSelectionManager, p1 as LayoutCoordinates)
    }
}
