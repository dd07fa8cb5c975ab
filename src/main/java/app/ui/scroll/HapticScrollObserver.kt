package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.prayers.LazyListCollapseCheck
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes distinct scroll-state values and forwards them to [HapticFeedbackCollector].
 */
suspend fun observeHapticScroll(
    listState: LazyListState,
    picker: ValuePickerState,
    haptics: HapticFeedback
) {
    // Only changed values reach the collector, so repeated identical readings trigger no feedback.
    snapshotFlow(LazyListCollapseCheck(listState, 2))
        .distinctUntilChanged()
        .collect(HapticFeedbackCollector(picker, haptics))
}
