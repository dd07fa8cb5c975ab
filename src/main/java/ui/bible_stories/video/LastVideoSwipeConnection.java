/*
 * Nested-scroll hook for the video pager. It sends SwipeAfterLastVideoEvent once the pager can no
 * longer scroll forward and the leftover vertical scroll drops below -50. The shared swipeHandled
 * state limits this to one event until something else clears it. Nothing is consumed.
 */
package ui.bible_stories.video;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;

public final class LastVideoSwipeConnection implements NestedScrollConnection {
    public final PagerState pagerState;

    public final Function1 onEvent;

    /**
     * Shared with the caller; it stays TRUE after the first event, so later swipes send nothing
     * until it is reset elsewhere.
     */
    public final MutableState swipeHandled;

    public LastVideoSwipeConnection(PagerState pagerState, Function1 onEvent, MutableState swipeHandled) {
        this.pagerState = pagerState;
        this.onEvent = onEvent;
        this.swipeHandled = swipeHandled;
    }

    @Override
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        // The low 32 bits of the offset hold the vertical component
        if (!this.pagerState.getCanScrollForward() && Float.intBitsToFloat((int) (4294967295L & available)) < -50.0f) {
            MutableState mutableState = this.swipeHandled;
            // Without this guard, each frame of one continuing gesture past -50 would send another
            // event.
            if (!((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.TRUE);
                this.onEvent.invoke(SwipeAfterLastVideoEvent.instance);
            }
        }
        // Returning zero leaves all of the available scroll to the other scroll participants.
        return Offset.Companion.getZero_F1C5BW0();
    }
}
