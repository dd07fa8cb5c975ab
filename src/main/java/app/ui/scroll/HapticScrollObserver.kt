package app.ui.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.abs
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
    // The list position whose centre is nearest the viewport centre.
    snapshotFlow {
        val info = listState.layoutInfo
        val center = info.viewportSize.height / 2
        info.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - center) }?.index
    }
        .distinctUntilChanged()
        .collect(HapticFeedbackCollector(picker, haptics))
}

/** Long-press feedback, for the collector (a Java class cannot name HapticFeedbackType's values). */
fun performLongPress(haptics: HapticFeedback) = haptics.performHapticFeedback(HapticFeedbackType.LongPress)
