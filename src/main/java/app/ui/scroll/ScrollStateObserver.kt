package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.chat.flow.EventFlowCollector
import app.prayers.LazyListCollapseCheck

/**
 * Observes the scroll state of the picker's list and forwards it to [EventFlowCollector].
 *
 * @param picker the picker state
 * @param listState the [LazyListState] of the picker's [LazyColumn]
 */
suspend fun observeScrollState(
    picker: ValuePickerState,
    listState: LazyListState
) {
    // This collect never completes on its own. It runs until the calling coroutine is cancelled.
    snapshotFlow(LazyListCollapseCheck(listState, 1))
        .collect(EventFlowCollector(picker, listState, 6))
}
