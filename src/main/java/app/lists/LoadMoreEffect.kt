package app.lists

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Asks for the next page ([onEvent]) each time the list is scrolled to within [buffer] items of
 * its end, after waiting [debounceMillis].
 */
@Composable
fun LazyListState.LoadMoreEffect(buffer: Int, debounceMillis: Long, onEvent: () -> Unit) {
    LaunchedEffect(this) {
        snapshotFlow {
            val last = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 && last >= layoutInfo.totalItemsCount - 1 - buffer
        }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                delay(debounceMillis)
                onEvent()
            }
    }
}
