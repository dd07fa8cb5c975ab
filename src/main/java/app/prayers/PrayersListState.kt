/*
 * Immutable UI state of the prayers list: paged requests, an optional error chip, and FAB, refresh
 * and inbox flags.
 */
package app.prayers

import app.compose.error.ChipContentState
import app.data.model.BrideTor
import app.mvi.UiState
import paging.PagingState

data class PrayersListState(
    val pagingState: PagingState<BrideTor>,
    val errorType: ChipContentState?,
    val isFabExpanded: Boolean,
    val isRefreshing: Boolean,
    val hasInboxRequests: Boolean
) : UiState
