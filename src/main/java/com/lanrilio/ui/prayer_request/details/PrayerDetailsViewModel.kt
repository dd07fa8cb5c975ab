package com.lanrilio.ui.prayer_request.details

import app.shape.ButtonLabel
import app.analytics3.AnalyticsTracker
import app.coroutines.continuations.GetUserFlowUseCase
import app.data.model.PrayInfo
import app.data.model.BrideTor
import app.content.model.User
import app.data.repository.BrideTorRepository
import app.mvi.ModificationScope
import app.navigation3.navigateTo
import app.prayer.ContentSlot
import app.prayer.PrayForAllItem
import app.prayer.PrayerDetailsArgs
import app.prayer.PrayerDetailsEvent
import app.prayer.PrayerDetailsState
import app.prayer.PrayerDetailsUiEffect
import app.prefs.CommunityPreferences
import app.ui.dialog.BrideTorDeleteDialog
import app.ui.dialog.TooltipDialog
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.destinationArgs
import data.prefs.read
import data.prefs.write
import feedback.FeedbackStore
import feedback.ToastConfig
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.withIndex
import javax.inject.Inject

@HiltViewModel
class PrayerDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val brideTorRepository: BrideTorRepository,
    val communityPreferences: CommunityPreferences,
    private val getUserFlowUseCase: GetUserFlowUseCase,
    val analyticsTracker: AnalyticsTracker,
) : MviViewModel<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>(initialState = PrayerDetailsState()) {

    val navArgs: PrayerDetailsArgs =
        savedStateHandle.destinationArgs<PrayerDetailsArgs>(PrayerDetailsArgs.serializer())

    private var isTrackedFirstPage = false

    val deletedToast: ToastConfig
        get() = FeedbackStore.success(ButtonLabel(R.string.toast_prayer_request_deleted))

    val errorToastDefault: ToastConfig
        get() = FeedbackStore.error(ButtonLabel(R.string.something_went_wrong_screen_message))

    val errorToastPaging: ToastConfig
        get() = FeedbackStore.error(ButtonLabel(R.string.toast_unable_to_load_request))

    init {
        val requestId = navArgs.requestId

        // A request id wins over isPrayForAll. The user flow below is collected in every mode.
        when {
            requestId != null -> {
                handleEvent(PrayerDetailsEvent.LoadPrayerById(requestId))
            }

            navArgs.isPrayForAll -> {
                collectAsEvent(
                    brideTorRepository.prayInfo
                        .onEach { prayInfo ->
                            if (prayInfo == null) brideTorRepository.loadPrayInfo()
                        }
                        .filterNotNull()
                        .take(1)
                ) { initialInfo ->
                    PrayerDetailsEvent.PrayForAllLoaded(initialInfo)
                }
            }

            else -> {
                collectAsEvent(
                    combine(
                        brideTorRepository.pageState.withIndex(),
                        brideTorRepository.prayInfo.filterNotNull()
                    ) { indexedValue, pagesInfo ->
                        PrayerDetailsEvent.PrayersLoaded(
                            index = indexedValue.index,
                            prayers = indexedValue.value,
                            pagesInfo = pagesInfo
                        )
                    }
                )
            }
        }

        collectAsEvent(getUserFlowUseCase.getUserFlow()) { user ->
            PrayerDetailsEvent.UserLoaded(user)
        }
    }

    override fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.handleEvent() {
        when (val effect = event) {
            is PrayerDetailsEvent.UserLoaded -> updateUser(effect.user)

            is PrayerDetailsEvent.PrayersLoaded -> handlePrayersFlowUpdated(
                index = effect.index,
                prayers = effect.prayers,
                pagesInfo = effect.pagesInfo
            )

            is PrayerDetailsEvent.PrayForAllLoaded -> {
                handlePrayerForAll(effect.prayInfo)
            }

            is PrayerDetailsEvent.LoadPrayerById -> {
                loadPrayerById(effect.requestId)
            }

            is PrayerDetailsEvent.OnPageChanged -> {
                handlePageChanged(effect.page)
            }

            is PrayerDetailsEvent.OnAmenClicked -> {
                handleAmenClicked()
            }

            is PrayerDetailsEvent.OnAmenForAllClicked -> {
                runCoroutine {
                    // The first click only opens the tooltip; amen for all is sent on later
                    // clicks, once the tooltip has been seen.
                    if (showTooltip()) handleAmenForAllClicked()
                }
            }

            is PrayerDetailsEvent.OnDelete -> {
                handleDelete(
                    effect.confirmed
                )
            }

            is PrayerDetailsEvent.OnBackToCommunity -> {
                // Prunes the repository before navigating so the community screen does not show
                // this screen's paging state.
                brideTorRepository.pruneByMode()
                postUiEffect(PrayerDetailsUiEffect.NavigateToCommunity)
            }

            is PrayerDetailsEvent.LoadMoreEvent -> {
                loadMore()
            }

            is PrayerDetailsEvent.RetryEvent -> {
                runCoroutine {
                    brideTorRepository.refresh()
                }
            }

            is PrayerDetailsEvent.NavigateEvent -> {
                // Runs only when nothing more can load. The overlay is shown only in list mode
                // with at least one inbox prayer and is cleared otherwise.
                if (!state.pagingState.hasMoreItems) {
                    val hasContent = if (navArgs.requestId != null || navArgs.isPrayForAll) {
                        false
                    } else {
                        val activeItems = state.pagingState.items
                        activeItems.any { it is ContentSlot.InboxPrayer }
                    }
                    changeState { copy(showAmenOverlay = hasContent) }
                }
            }
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.loadPrayerById(requestId: String): Job {
        return runCoroutine {
            brideTorRepository.loadPrayerById(requestId)
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.handlePrayersFlowUpdated(
        index: Int,
        prayers: List<BrideTor>?,
        pagesInfo: PrayInfo
    ) {
        // withIndex counts pageState emissions, not combined ones. If prayInfo emits again before
        // pageState does, index 0 repeats and the page is reset to the initial page again.
        val isFirstFetch = index == 0
        val rawPrayers = (prayers ?: emptyList()).map { prayer ->
            if (prayer.isOwnRequest) ContentSlot.OwnPrayer(prayer) else ContentSlot.InboxPrayer(prayer)
        }

        val totalOwnCount = rawPrayers.count { it is ContentSlot.OwnPrayer }

        // An empty list leaves the state untouched and leaves the screen.
        if (rawPrayers.isEmpty()) {
            postUiEffect(PrayerDetailsUiEffect.NavigateToCommunity)
            return
        }

        changeState {
            val targetPage = if (isFirstFetch) {
                // Clamps a stale initial page to the loaded items, e.g. initialPage 12 with 5
                // items gives page 4. coerceAtLeast guards against lastIndex being -1.
                navArgs.initialPage.coerceIn(0, (rawPrayers.lastIndex).coerceAtLeast(0))
            } else {
                currentPage.coerceIn(0, (rawPrayers.lastIndex).coerceAtLeast(0))
            }

            val realInboxLoaded = rawPrayers.count { it is ContentSlot.InboxPrayer }
            val serverInboxCount = pagesInfo.inboxTotalCount
            // Only inbox prayers count toward paging, e.g. 8 loaded of 20 on the server keeps
            // hasMoreItems true. Own prayers never affect it.
            val isExhausted = realInboxLoaded >= serverInboxCount

            copy(
                pagingState = pagingState.copy(
                    items = rawPrayers,
                    hasMoreItems = !isExhausted
                ),
                prayInfo = pagesInfo,
                currentPage = targetPage,
                ownRequestsCount = totalOwnCount,
                inboxTotalCount = serverInboxCount
            )
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.handlePrayerForAll(prayInfo: PrayInfo) {
        val items = listOf(PrayForAllItem(prayInfo, false))
        changeState {
            copy(
                pagingState = pagingState.copy(
                    items = items, isPageLoading = false, hasMoreItems = false
                ),
                prayInfo = prayInfo,
                currentPage = 0,
                inboxTotalCount = prayInfo.inboxTotalCount,
            )
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.handlePageChanged(page: Int) {
        // With 10 items this is 6, so pages 7 to 9 request the next page.
        val toLoadIndex = state.pagingState.items.size - 4

        // Track analytics
        val referer = if (isTrackedFirstPage) "swipe" else navArgs.referer
        // The first page change is tracked with the referer from the nav args and every later one
        // as "swipe". The flag is set only after tracking, so the first event keeps the nav
        // referer.
        analyticsTracker.track("prayer_request_open", "referer" to referer)
        isTrackedFirstPage = true

        changeState { copy(currentPage = page) }

        // Load the next page once one of the last three pages is shown
        val shouldLoadMore = page > toLoadIndex && state.pagingState.hasMoreItems && !state.pagingState.isPageLoading

        if (shouldLoadMore) handleEvent(PrayerDetailsEvent.LoadMoreEvent)

        val currentSlot = state.pagingState.items.getOrNull(page)
        // A page with no slot gives null, which is not false, so only an inbox prayer saves the
        // last page.
        val shouldTrackLastPage = currentSlot?.item?.isOwnRequest == false
        runCoroutine {
            if (shouldTrackLastPage) brideTorRepository.saveLastPage(state.currentPage)
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.handleAmenClicked(): Job {
        return runCoroutine {
            val currentSlot = state.pagingState.items.getOrNull(state.currentPage)
            // Amen applies only to inbox prayers; own prayers and missing pages are ignored.
            if (currentSlot is ContentSlot.InboxPrayer) {
                brideTorRepository.sendAmen(currentSlot.item)
            }
        }
    }

    fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.handleAmenForAllClicked(): Job {
        return runCoroutine {
            // Nothing is sent while pray info has not loaded.
            state.prayInfo?.let { brideTorRepository.sendAmenForAll(it) }
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.handleDelete(confirmed: Boolean) {
        // Unconfirmed deletes only open the dialog. A confirmed delete acts only when the current
        // page holds the user's own prayer.
        if (confirmed) {
            runCoroutine {
                val currentSlot = state.pagingState.items.getOrNull(state.currentPage)
                if (currentSlot is ContentSlot.OwnPrayer) {
                    brideTorRepository.deletePrayer(currentSlot.item)
                }
            }
        } else {
            postUiEffect(PrayerDetailsUiEffect.NavigateTo { navController ->
                BrideTorDeleteDialog.route.navigate(navController)
            })
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.loadMore(): Job {
        return runCoroutine {
            brideTorRepository.loadMore(PAGE_LIMIT)
        }
    }

    // Returns true when the tooltip was already shown before, otherwise marks it as shown and opens it
    suspend fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.showTooltip(): Boolean {
        if (communityPreferences.hasShownPrayerTooltip.read()) {
            return true
        }
        // The flag is written before the dialog is opened, so a repeated call returns true and the
        // tooltip is shown once.
        communityPreferences.hasShownPrayerTooltip.write(true)
        postUiEffect(PrayerDetailsUiEffect.NavigateTo { navController ->
            navigateTo(TooltipDialog.route, navController)
        })
        return false
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.updateUser(user: User?) {
        changeState { copy(userId = user?.id ?: "") }
    }

    /**
     * The result of showTooltip is dropped; this only opens the tooltip if it was never shown.
     */
    fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent>.triggerGuidance(): Job {
        return runCoroutine {
            showTooltip()
        }
    }

    companion object {
        /**
         * Number of items requested per loadMore call.
         */
        const val PAGE_LIMIT = 10
    }
}
