/*
 * Composable content for the prayers list screen. Argument order picks the role: (state, onAction)
 * draws the full-size body, while (onAction, state) draws the header with the inbox flag. The
 * scope argument is not used.
 */
package app.prayers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.prayer.EventCallback

class PrayersListContentLambda private constructor(private val kind: Int, private val onAction: (PrayersListAction) -> Unit, private val state: PrayersListState) {
    constructor(state: PrayersListState, onAction: (PrayersListAction) -> Unit) : this(0, onAction, state)

    constructor(onAction: (PrayersListAction) -> Unit, state: PrayersListState) : this(1, onAction, state)

    @Composable
    operator fun invoke(scope: Any) {
        if (kind == 0) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                val pagingState = state.pagingState
                // Loading shows only when there are no items and a page is loading. An empty list
                // that is not loading shows the empty content, and any items show success.
                if (pagingState.items.isEmpty() && pagingState.isPageLoading) {
                    PrayersListLoadingContent()
                } else if (state.pagingState.items.isEmpty()) {
                    PrayersListEmptyContent(state.isRefreshing, onAction)
                } else {
                    PrayersListSuccessContent(state, onAction)
                }
            }
        } else {
            // Remembered per onAction, so recompositions reuse the wrapper until a different
            // handler arrives.
            val function = remember(onAction) { EventCallback(kind = 15, callback = onAction) }
            PrayersListHeader(Modifier.fillMaxWidth(), function, state.hasInboxRequests)
        }
    }
}
