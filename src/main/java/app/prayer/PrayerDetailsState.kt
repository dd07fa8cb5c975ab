package app.prayer

import app.mvi.UiState
import app.data.model.PrayInfo
import paging.PagingState

/**
 * UI State for Prayer Details Screen
 */
data class PrayerDetailsState(
    val userId: String = "",
    val pagingState: PagingState<ContentSlot> = PagingState(emptyList(), false, true),
    val prayInfo: PrayInfo? = null,
    val currentPage: Int = 0,
    val ownRequestsCount: Int = 0,
    val showGuideOverlay: Boolean = false,
    val isAmenProcessing: Boolean = false,
    val showAmenOverlay: Boolean = false,
    val showCompletedScreen: Boolean = false,
    val inboxTotalCount: Int = 0,
) : UiState
