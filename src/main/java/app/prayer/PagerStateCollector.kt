/*
 * Turns pager state into a snapshot flow and hands its values to onPage through a handler picked
 * by variant.
 */
package app.prayer

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.chat.flow.EventFlowCollector
import kotlinx.coroutines.flow.debounce
import ui.chats.chat.EventEmitter

class PagerStateCollector(
    private val variant: Int,
    private val pagerState: PagerState,
    private val onPage: (Any?) -> Unit,
) {
    suspend operator fun invoke() {
        // Variant 0 handles every emission; other variants wait for 500 ms of quiet before
        // handling a value.
        when (variant) {
            0 -> snapshotFlow(DialogContentFour(pagerState, 0)).collect(EventEmitter(onPage, 1))
            else -> snapshotFlow(DialogContentFour(pagerState, 1)).debounce(500L).collect(EventFlowCollector(onPage, pagerState, 13))
        }
    }
}
