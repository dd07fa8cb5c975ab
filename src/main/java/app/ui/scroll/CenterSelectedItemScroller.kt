package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

suspend fun centerSelectedItem(
    picker: ValuePickerState,
    listState: LazyListState
) {
    // This skips the leading blank rows.
    val targetIndex = picker.selectedIndex.intValue + picker.outsideItemCount

    val layoutInfo = listState.layoutInfo
    // Before the first layout there is no viewport to centre in; observeScrollState centres the
    // selection once the list has a height.
    if (layoutInfo.viewportSize.height == 0) return
    val viewportCenter = layoutInfo.viewportSize.height / 2
    // This finds the visible item whose center is nearest the viewport center. It is null when
    // nothing is visible, which forces a scroll.
    val itemInfo = layoutInfo.visibleItemsInfo.minByOrNull {
        abs((it.size / 2 + it.offset) - viewportCenter)
    }
    if (itemInfo?.index != targetIndex) {
        // Center content: offset = -(viewportHeight/2 - itemHeight/2)
        val viewportHeight = layoutInfo.viewportSize.height
        val itemHeight = picker.itemHeightPx.toFloat()
        // For example, a viewport of 300 and an item of 60 give -120.
        val offset = -(viewportHeight / 2f - itemHeight / 2f).toInt()
        listState.animateScrollToItem(targetIndex, scrollOffset = offset)
    }
}
