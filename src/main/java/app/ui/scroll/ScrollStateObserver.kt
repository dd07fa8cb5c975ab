package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

/**
 * Observes the viewport height of the picker's list and centres the selected item in it.
 *
 * @param picker the picker state
 * @param listState the [LazyListState] of the picker's [LazyColumn]
 */
suspend fun observeScrollState(
    picker: ValuePickerState,
    listState: LazyListState
) {
    // This collect never completes on its own. It runs until the calling coroutine is cancelled.
    snapshotFlow { listState.layoutInfo.viewportSize.height }
        .collect { height ->
            // Zero heights are skipped until the list has a measured size; then the selected item
            // is centred.
            if (height > 0) {
                val offset = height / 2f - picker.itemHeightPx / 2f
                listState.scrollToItem(picker.selectedIndex.intValue + picker.outsideItemCount, (-offset).toInt())
            }
        }
}
