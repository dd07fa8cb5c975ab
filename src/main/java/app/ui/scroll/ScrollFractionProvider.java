package app.ui.scroll;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ScrollFractionProvider implements Function0 {
    public final LazyListState listState;
    public final int index;
    public final ValuePickerState state;

    public ScrollFractionProvider(LazyListState listState, int index, ValuePickerState state) {
        this.listState = listState;
        this.index = index;
        this.state = state;
    }

    // Returns the item's distance from the viewport centre (as a fraction of half the viewport) and its side.
    @Override
    public final Object invoke() {
        LazyListLayoutInfo layoutInfo = listState.getLayoutInfo();
        int outsideItemCount = state.outsideItemCount;
        // List positions include the leading padding items, so the item index is shifted by
        // outsideItemCount.
        int targetIndex = index + outsideItemCount;
        Iterator<LazyListItemInfo> iterator = layoutInfo.getVisibleItemsInfo().iterator();
        Object item;
        // Linear scan of the visible items; item ends as null when the target is scrolled out of
        // view.
        do {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
        } while (((LazyListItemInfo) item).getIndex() != targetIndex);
        LazyListItemInfo info = (LazyListItemInfo) item;
        float positive = 1.0F;
        if (info != null) {
            int offset = info.getOffset();
            // Uses integer division. For example, with a viewport from 0 to 600, an item at offset
            // 100 of size 80 has centre 140, so the distance is 140 - 300 = -160.
            int distance = info.getSize() / 2 + offset - (layoutInfo.getViewportEndOffset() - layoutInfo.getViewportStartOffset()) / 2;
            // Continuing the example, 160 / 300.0 ≈ 0.533. Items farther than half the viewport
            // are capped at 1.
            float fraction = Math.min(Math.abs(distance) / ((layoutInfo.getViewportEndOffset() - layoutInfo.getViewportStartOffset()) / 2.0F),
                    1.0F);
            return new Pair<>(fraction, distance <= 0 ? -1.0F : positive);
        }
        // An item that is not visible is treated as fully off centre, with side 0.
        return new Pair<>(1.0F, 0.0F);
    }
}
