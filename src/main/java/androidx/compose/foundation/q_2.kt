/*
 * Callback class that dispatches on caseIndex to one of four external routines, passing three
 * stored references, one Long and the invocation argument. Cases 0 to 2 take a draw scope and draw
 * a border or a pull-to-refresh indicator. Case 3, and any other index, hands a ParagraphInfo to
 * MultiParagraph.b together with shared refs. The meaning of first, second and third depends
 * entirely on caseIndex, so a constructor and its case must agree.
 */
package androidx.compose.foundation

import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import kotlin.jvm.internal.Ref

class q_2 : Function1<Any?, Any?> {
    val caseIndex: Int
    val first: Any?
    val second: Any?
    val offset: Long
    val third: Any?

    constructor(
        yExtra: Long,
        yInput: FloatArray,
        heightRef: Ref.IntRef,
        prevBottomRef: Ref.FloatRef
    ) {
        // The array and refs are stored as given, not copied, so the creator and every invocation
        // share the same FloatArray, IntRef and FloatRef.
        caseIndex = 3
        offset = yExtra
        first = yInput
        second = heightRef
        third = prevBottomRef
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                BorderModifierNode.c(
                    first as Rect,
                    second as Ref.ObjectRef<ColorFilter?>,
                    offset, third as ColorFilter?, p1 as ContentDrawScope
                )
            }
            1 -> {
                PullRefreshIndicatorKt.c(
                    first as PullRefreshState,
                    second as State<Number>, offset, third as Path,
                    p1 as DrawScope
                )
            }
            2 -> {
                PullToRefreshKt.f(
                    first as FloatProducer, second as State<Number>,
                    offset, third as Path, p1 as DrawScope
                )
            }
            else -> {
                MultiParagraph.b(
                    offset, first as FloatArray, second as Ref.IntRef, third as Ref.FloatRef,
                    p1 as ParagraphInfo
                )
            }
        }
    }

    /**
     * This constructor does not check case: any value other than 0, 1 or 2 behaves like case 3.
     * Field types are checked only by the casts in invoke, which throw ClassCastException on a
     * mismatch.
     */
    constructor(
        first: Any?,
        second: Any?,
        offset: Long,
        third: Any?,
        case: Int
    ) {
        caseIndex = case
        this.first = first
        this.second = second
        this.offset = offset
        this.third = third
    }
}
