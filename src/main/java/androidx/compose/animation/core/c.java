/*
 * Adapts a single Function1 object to one of twenty-nine static targets: invoke casts its argument
 * to the type the chosen branch expects and returns whatever that call returns, so a caller
 * holding only a Function1 can reach converters, scope callbacks and list or grid helpers across
 * the animation and foundation packages. The only state is the final int set at construction, so
 * an instance takes the same branch on every call.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    /**
     * Any int is accepted. Values outside 0 to 28, negatives included, are not rejected and end up
     * in the default branch of invoke.
     */
    public c(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj without a null or type check, so an argument of the wrong type
        // fails here with ClassCastException rather than inside the target. A null passes the cast
        // and is handed on as null.
        switch (this.kind) {
            case 0:
                return AnimationKt.a((AnimationVector) obj);
            case 1:
                return SuspendAnimationKt.f((AnimationScope) obj);
            case 2:
                return SuspendAnimationKt.i((AnimationScope) obj);
            case 3:
                return SuspendAnimationKt.b((AnimationScope) obj);
            case 4:
                return TransitionKt.d((SeekableTransitionState) obj);
            case 5:
                return TransitionKt.c((Function0) obj);
            // Cases 6 to 23 split into branches that take a plain value type (Float, Integer, Dp,
            // DpOffset, Size, Offset, IntOffset, IntSize, Rect) and branches that take an
            // AnimationVector1D, 2D or 4D. For example, case 9 takes a Dp while case 10 takes an
            // AnimationVector1D, and case 21 takes a Rect while case 22 takes an
            // AnimationVector4D.
            case 6:
                return VectorConvertersKt.e((Float) obj);
            case 7:
                return VectorConvertersKt.l((Integer) obj);
            case 8:
                return VectorConvertersKt.f((AnimationVector1D) obj);
            case 9:
                return VectorConvertersKt.b((Dp) obj);
            case 10:
                return VectorConvertersKt.d((AnimationVector1D) obj);
            case 11:
                return VectorConvertersKt.g((DpOffset) obj);
            case 12:
                return VectorConvertersKt.i((AnimationVector2D) obj);
            case 13:
                return VectorConvertersKt.c((Size) obj);
            case 14:
                return VectorConvertersKt.o((AnimationVector2D) obj);
            case 15:
                return VectorConvertersKt.p((Offset) obj);
            case 16:
                return VectorConvertersKt.n((AnimationVector2D) obj);
            case 17:
                return VectorConvertersKt.k((IntOffset) obj);
            case 18:
                return VectorConvertersKt.m((AnimationVector2D) obj);
            case 19:
                return VectorConvertersKt.a((IntSize) obj);
            case 20:
                return VectorConvertersKt.h((AnimationVector2D) obj);
            case 21:
                return VectorConvertersKt.r((Rect) obj);
            case 22:
                return VectorConvertersKt.q((AnimationVector4D) obj);
            case 23:
                return VectorConvertersKt.j((AnimationVector1D) obj);
            // From case 24 on, the argument types come from drag-and-drop, drawing, placement and
            // lazy list or grid code rather than from animation.
            case 24:
                return ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) obj);
            case 25:
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope) obj);
            case 26:
                return LazyListMeasureKt.a((Placeable.PlacementScope) obj);
            case 27:
                return LazyListScope.c((Integer) obj);
            case 28:
                return LazyListState.a((List) obj);
            // Reached for kind 29 and for every other value outside 0 to 28, so a wrong kind is
            // never reported as such; it fails only if obj is not a LazyGridItemSpanScope.
            default:
                return LazyGridIntervalContent.g((LazyGridItemSpanScope) obj);
        }
    }
}
