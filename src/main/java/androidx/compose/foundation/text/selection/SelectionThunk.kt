/*
 * Holds a captured target and an int, and runs one of five zero-argument bodies picked by
 * caseIndex: three forward to helpers, one writes an int state and one reads the pager position.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.carousel.b
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import kotlin.Unit
import kotlin.jvm.internal.Ref

// No-argument callback capturing a target and an int; [caseIndex] picks the body.
class SelectionThunk(val value: Int, val target: Any, val caseIndex: Int) : () -> Any? {

    /**
     * Takes the same values in the other order, so call sites can pass the target before the int;
     * it only swaps them into the primary constructor.
     */
    constructor(target: Any, value: Int, caseIndex: Int) : this(value, target, caseIndex)

    /**
     * Cases above 3 reach the pager branch, which returns (currentPage - value) +
     * currentPageOffsetFraction; with page 3, value 1 and fraction 0.25 that gives 2.25.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> a(target as SelectableInfo, value)
        1 -> b(value, target as () -> Any?)
        2 -> LoremIpsum.a(target as Ref.IntRef, value)
        // Stores value plus one, so a value of 2 sets intValue to 3; the branch then returns Unit.
        3 -> {
            (target as MutableIntState).intValue = value + 1
            Unit
        }
        else -> (target as PagerState).run { (currentPage - value) + currentPageOffsetFraction }
    }
}
