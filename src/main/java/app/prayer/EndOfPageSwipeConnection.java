/*
 * Watches nested-scroll events on a pager and calls onReachEnd with OnEndReached when the user
 * keeps dragging up past the last page. triggered is a shared Compose state flag. It is set before
 * the callback runs, so the event fires at most once while the flag stays true.
 */
package app.prayer;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;

public final class EndOfPageSwipeConnection implements NestedScrollConnection {
    public final PagerState pagerState;
    public final Function1 onReachEnd;
    public final MutableState triggered;

    public EndOfPageSwipeConnection(PagerState pagerState, Function1 onReachEnd, MutableState triggered) {
        this.pagerState = pagerState;
        this.onReachEnd = onReachEnd;
        this.triggered = triggered;
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPostScroll_DzOQY0M(long consumed, long dragAmountPx, int source) {
        PagerState pagerState = this.pagerState;
        // On the last page, an upward drag beyond 50px (y in the low 32 bits) fires the event once.
        if (!pagerState.getCanScrollForward() && Float.intBitsToFloat((int) (dragAmountPx & 4294967295L)) < -50.0f && !((Boolean) this.triggered.getValue()).booleanValue()) {
            this.triggered.setValue(Boolean.TRUE);
            this.onReachEnd.invoke(OnEndReached.INSTANCE);
        }
        // Returning zero consumes none of the leftover scroll, so parent scroll connections still
        // receive all of it.
        return Offset.Companion.getZero_F1C5BW0();
    }
}
