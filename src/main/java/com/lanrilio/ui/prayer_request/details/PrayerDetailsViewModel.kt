/*
 * Drives a pager of prayer items, picking one of three data sources at startup from the navigation
 * arguments: a single item fetched by id, a one-shot pray-for-all info item, or a live combination
 * of the repository's page state and info flows. Each source, the user flow and every user action
 * arrive as events in handleEvent, which reduces them into PrayerDetailsState through changeState
 * and emits navigation or toast effects. Paging is pull-based: page changes near the end call
 * loadPageItems, and the loaded pages come back through pageState rather than from the call
 * itself. Two private flags carry state across events, one for the first analytics hit and one for
 * the first applied page.
 */
package com.lanrilio.ui.prayer_request.details

import app.shape.ButtonLabel
import app.analytics3.AnalyticsTracker
import app.coroutines.continuations.GetUserFlowUseCase
import app.data.model.PrayInfo
import app.data.model.BrideTor
import app.content.model.User
import app.prayer.BrideTorRepository
import app.mvi.ModificationScope
import app.prayer.ContentSlot
import app.prayer.Inbox
import app.prayer.LoadMoreEvent
import app.prayer.LoadPrayerById
import app.prayer.NavigateEvent
import app.prayer.NavigateTo
import app.prayer.NavigateToCommunity
import app.prayer.OnAmenClicked
import app.prayer.OnAmenForAllClicked
import app.prayer.OnBackToCommunity
import app.prayer.OnDelete
import app.prayer.OnPageChanged
import app.prayer.OnPrayForAllFlowUpdated
import app.prayer.OnPrayersFlowUpdated
import app.prayer.Own
import app.prayer.PrayForAll
import app.prayer.RetryEvent
import app.prayer.ShowToast
import app.prayer.UserLoaded
import app.prayer.PrayerDetailsArgs
import app.prayer.UiEvent as PrayerDetailsEvent
import app.prayer.PrayerDetailsState
import app.prayer.BaseEvent as PrayerDetailsUiEffect
import app.prefs.CommunityPreferences
import app.ui.dialog.BrideTorDeleteDialog
import app.ui.dialog.PrayerGuidelinesPopup
import app.pages.PagePruner
import app.pages.PageRepository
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

    /**
     * requestId and isPrayForAll choose the data source in init, initialPage is only used for the
     * first list emission, and referer is only sent with the first analytics event.
     */
    val navArgs: PrayerDetailsArgs =
        savedStateHandle.destinationArgs<PrayerDetailsArgs>(PrayerDetailsArgs.serializer())

    /**
     * False until the first handlePageChanged call; after that every tracked open uses "swipe" as
     * its referer.
     */
    private var isTrackedFirstPage = false

    /**
     * Set only after a non-empty list has been applied, so an empty first emission leaves
     * initialPage still pending for the next one.
     */
    private var isInitialPageApplied = false

    /**
     * Each of these getters builds a new ToastConfig on every read instead of caching one.
     */
    val deletedToast: ToastConfig
        get() = FeedbackStore.success(ButtonLabel(R.string.toast_prayer_request_deleted))

    val errorToastDefault: ToastConfig
        get() = FeedbackStore.error(ButtonLabel(R.string.something_went_wrong_screen_message))

    val errorToastPaging: ToastConfig
        get() = FeedbackStore.error(ButtonLabel(R.string.toast_unable_to_load_request))

    init {
        val requestId = navArgs.requestId

        // Order matters: a requestId wins even when isPrayForAll is also set.
        when {
            requestId != null -> {
                handleEvent(LoadPrayerById(requestId))
            }

            navArgs.isPrayForAll -> {
                // A null info triggers loadPrayInfo and is then dropped; take(1) applies only the
                // first non-null info, so later changes to it are ignored on this screen.
                collectAsEvent(
                    brideTorRepository.prayInfo
                        .onEach { prayInfo ->
                            if (prayInfo == null) brideTorRepository.loadPrayInfo()
                        }
                        .filterNotNull()
                        .take(1)
                ) { initialInfo ->
                    OnPrayForAllFlowUpdated(initialInfo)
                }
            }

            else -> {
                // combine emits nothing until both flows have produced a value, then emits
                // whenever either one changes; the index counts pageState emissions only.
                collectAsEvent(
                    combine(
                        brideTorRepository.pageState.withIndex(),
                        brideTorRepository.prayInfo.filterNotNull()
                    ) { indexedValue, pagesInfo ->
                        OnPrayersFlowUpdated(
                            index = indexedValue.index,
                            prayers = indexedValue.value,
                            pagesInfo = pagesInfo
                        )
                    }
                ) { it }
            }
        }

        // Collected in every mode, so userId is filled whichever data source was chosen.
        collectAsEvent(getUserFlowUseCase.getUserFlow()) { user ->
            UserLoaded(user)
        }
    }

    override fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.handleEvent() {
        when (val effect = event) {
            is UserLoaded -> updateUser(effect.user)

            is OnPrayersFlowUpdated -> handlePrayersFlowUpdated(
                index = effect.index,
                prayers = effect.prayers,
                pagesInfo = effect.pagesInfo
            )

            is OnPrayForAllFlowUpdated -> {
                handlePrayerForAll(effect.pagesInfo)
            }

            is LoadPrayerById -> {
                loadPrayerById(effect.requestId)
            }

            is OnPageChanged -> {
                handlePageChanged(effect.page)
            }

            is OnAmenClicked -> {
                handleAmenClicked()
            }

            is OnAmenForAllClicked -> {
                // On the very first click showTooltip returns false, so that click only opens the
                // guidelines popup and nothing is synced.
                runCoroutine {
                    if (showTooltip()) handleAmenForAllClicked()
                }
            }

            is OnDelete -> {
                handleDelete(
                    effect.confirmed
                )
            }

            is OnBackToCommunity -> {
                runCoroutine {
                    // Requires the repository to also implement PageRepository; pruning runs to
                    // completion before the navigation effect is posted.
                    PagePruner(brideTorRepository as PageRepository).run()
                    postUiEffect(NavigateToCommunity)
                }
            }

            is LoadMoreEvent -> {
                loadMore()
            }

            is RetryEvent -> {
                runCoroutine {
                    // A null cursor reloads from the start, the same request loadMore makes when
                    // no items are loaded.
                    brideTorRepository.loadPageItems(null, null, PAGE_LIMIT)
                }
            }

            is NavigateEvent -> {
                // The overlay is only set once paging is exhausted, and in id or pray-for-all mode
                // it is always false; in list mode it is true only if any loaded item is an Inbox
                // slot.
                if (!state.pagingState.hasMoreItems) {
                    val hasContent = if (navArgs.requestId != null || navArgs.isPrayForAll) {
                        false
                    } else {
                        val activeItems = state.pagingState.items
                        activeItems.any { it is Inbox }
                    }
                    changeState { copy(showAmenOverlay = hasContent) }
                }
            }
        }
    }

    /**
     * The single slot turns hasMoreItems off, so page changes never trigger loadMore in this mode;
     * a failure only shows the default error toast and leaves the state unchanged.
     */
    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.loadPrayerById(requestId: String): Job {
        return runCoroutine {
            brideTorRepository.fetchPrayer(requestId).onSuccess { prayer ->
                val slot = if (prayer.isOwnRequest) Own(prayer) else Inbox(prayer)
                changeState { copy(pagingState = pagingState.copy(items = listOf(slot), hasMoreItems = false)) }
            }.onFailure { postUiEffect(ShowToast(errorToastDefault)) }
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.handlePrayersFlowUpdated(
        index: Int,
        prayers: List<BrideTor>?,
        pagesInfo: PrayInfo
    ) {
        // withIndex counts pageState emissions, not combined ones. If prayInfo emits again before
        // pageState does, index 0 repeats, so a flag keeps the initial page from being applied twice.
        val isFirstFetch = index == 0 && !isInitialPageApplied
        val rawPrayers = (prayers ?: emptyList()).map { prayer ->
            if (prayer.isOwnRequest) Own(prayer) else Inbox(prayer)
        }

        val totalOwnCount = rawPrayers.count { it is Own }

        // An empty list leaves the screen and skips the state update, so the initial-page flag is
        // not set.
        if (rawPrayers.isEmpty()) {
            postUiEffect(NavigateToCommunity)
            return
        }

        changeState {
            // Example: initialPage 7 with 5 items gives lastIndex 4, so page 4; a later emission
            // with currentPage 3 and only 2 items clamps to 1.
            val targetPage = if (isFirstFetch) {
                navArgs.initialPage.coerceIn(0, (rawPrayers.lastIndex).coerceAtLeast(0))
            } else {
                currentPage.coerceIn(0, (rawPrayers.lastIndex).coerceAtLeast(0))
            }

            val realInboxLoaded = rawPrayers.count { it is Inbox }
            val serverInboxCount = pagesInfo.inboxTotalCount
            // Own items are left out of the comparison: with 8 Inbox slots loaded against a server
            // total of 12, hasMoreItems stays true.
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
        isInitialPageApplied = true
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.handlePrayerForAll(prayInfo: PrayInfo) {
        // One PrayForAll slot with paging turned off, so the pager always shows page 0.
        val items = listOf(PrayForAll(prayInfo, false))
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

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.handlePageChanged(page: Int) {
        // With 10 items this is 6, so reaching page 7, 8 or 9, the last three, asks for the next
        // page.
        val toLoadIndex = state.pagingState.items.size - 4

        // Track analytics
        val referer = if (isTrackedFirstPage) "swipe" else navArgs.referer
        // Fires on every page change, including repeated calls for the same page.
        analyticsTracker.track("prayer_request_open", mapOf("referer" to referer))
        isTrackedFirstPage = true

        changeState { copy(currentPage = page) }

        // Load the next page once one of the last three pages is shown
        val shouldLoadMore = page > toLoadIndex && state.pagingState.hasMoreItems && !state.pagingState.isPageLoading

        // The isPageLoading check keeps several close swipes from queuing more than one load while
        // one is still running.
        if (shouldLoadMore) handleEvent(LoadMoreEvent)

        val currentSlot = state.pagingState.items.getOrNull(page)
        // Only non-own items record the last page; the saved value is state.currentPage read when
        // the coroutine runs.
        val shouldTrackLastPage = currentSlot?.item?.isOwnRequest == false
        runCoroutine {
            if (shouldTrackLastPage) brideTorRepository.saveLastPage(state.currentPage)
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.handleAmenClicked(): Job {
        return runCoroutine {
            // A no-op unless the current page holds an Inbox slot; Own and PrayForAll slots are
            // skipped.
            val currentSlot = state.pagingState.items.getOrNull(state.currentPage)
            if (currentSlot is Inbox) {
                brideTorRepository.updatePrayer(currentSlot.item.id)
            }
        }
    }

    fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.handleAmenForAllClicked(): Job {
        return runCoroutine {
            // syncPages runs only once prayInfo is in the state; the info value itself is not
            // passed.
            state.prayInfo?.let { brideTorRepository.syncPages() }
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.handleDelete(confirmed: Boolean) {
        if (confirmed) {
            runCoroutine {
                // The slot is read when the coroutine runs, so deletion targets whatever page is
                // current at that moment, and only an Own slot is deleted.
                val currentSlot = state.pagingState.items.getOrNull(state.currentPage)
                if (currentSlot is Own) {
                    brideTorRepository.deletePrayer(currentSlot.item.id)
                }
            }
        } else {
            // An unconfirmed delete only opens the confirmation dialog and changes no state.
            postUiEffect(NavigateTo { navController ->
                BrideTorDeleteDialog.navigate(navController)
            })
        }
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.loadMore(): Job {
        return runCoroutine {
            // The last loaded item's id is the cursor; on an empty list it is null, which loads
            // from the start.
            brideTorRepository.loadPageItems(state.pagingState.items.lastOrNull()?.item?.id, null, PAGE_LIMIT)
        }
    }

    // Returns true when the tooltip was already shown before, otherwise marks it as shown and opens it
    suspend fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.showTooltip(): Boolean {
        // The flag is written before the popup effect, so the popup opens at most once per stored
        // preference.
        if (communityPreferences.hasShownPrayerTooltip.read()) {
            return true
        }
        communityPreferences.hasShownPrayerTooltip.write(true)
        postUiEffect(NavigateTo { navController ->
            PrayerGuidelinesPopup.navigate(navController)
        })
        return false
    }

    private fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.updateUser(user: User?) {
        // A null user becomes an empty id instead of null.
        changeState { copy(userId = user?.id ?: "") }
    }

    /**
     * Opens the guidelines popup only if it was never shown; the returned flag is discarded.
     */
    fun ModificationScope<PrayerDetailsState, PrayerDetailsEvent, PrayerDetailsUiEffect>.triggerGuidance(): Job {
        return runCoroutine {
            showTooltip()
        }
    }

    companion object {
        /**
         * Page size shared by loadMore and the retry reload.
         */
        const val PAGE_LIMIT = 10
    }
}
