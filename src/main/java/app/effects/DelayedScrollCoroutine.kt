/*
 * Restores a lazy list's scroll position after a 100 ms pause, and calls the completion callback
 * whether or not an index was given.
 */
package app.effects

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

suspend fun DelayedScrollCoroutine(
    targetIndex: Int?,
    onRestoreComplete: () -> Unit,
    listState: LazyListState,
) {
    if (targetIndex == null) {
        onRestoreComplete()
        return
    }
    delay(100)
    listState.scrollToItem(targetIndex)
    onRestoreComplete()
}
