/*
 * Drives the prayer wall through an MVI loop. The repository's page state becomes
 * OnPrayersFlowUpdated events, and these replace the shown items. Load actions fetch pages by
 * cursor but only change the paging flags, the refresh flag and the error state. Items change only
 * through OnPrayersFlowUpdated and through OnPrayerCreated, which puts a request on top unless its
 * id is already shown. Clicks become navigation effects, and failures become error toasts.
 */
package com.lanrilio.ui.prayer_request.list

import androidx.navigation.NavController
import app.analytics3.AnalyticsTracker
import app.bridetor.BrideTorRequestRoute
import app.compose.error.ChipContentState
import app.data.model.BrideTor
import app.mvi.ModificationScope
import app.navigation3.NavControllerCallback
import app.pages.PagePruner
import app.pages.PageRepository
import app.prayer.BrideTorRepository
import app.prayer.PrayerDetailsArgs
import com.lanrilio.core.navigation.KotlinSerializer
import navargs.encodeArguments
import app.prayers.CommunityOptionsEffect
import app.prayers.LoadMorePrayers
import app.prayers.NavigateToEffect
import app.prayers.OnPrayForAllClicked
import app.prayers.OnPrayerClicked
import app.prayers.OnPrayerCreated
import app.prayers.OnPrayersFlowUpdated
import app.prayers.OnRequestPrayerClicked
import app.prayers.PrayersListAction
import app.prayers.PrayersListEffect
import app.prayers.PrayersListInitEvent
import app.prayers.PrayersListState
import app.prayers.RefreshPrayers
import app.prayers.RemovePrayer
import app.prayers.ShowToastEffect
import app.prefs.CommunityPreferences
import app.shape.ButtonLabel
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.NoInternetException
import feedback.FeedbackStore
import kotlinx.coroutines.flow.filterNotNull
import paging.PagingState
import javax.inject.Inject

/** The prayer wall: the community's requests, page by page. */
@HiltViewModel
class PrayersListViewModel @Inject constructor(
    val brideTorRepository: BrideTorRepository,
    val communityPreferences: CommunityPreferences,
    private val analyticsTracker: AnalyticsTracker,
) : MviViewModel<PrayersListState, PrayersListAction, PrayersListEffect>(
    initialState = PrayersListState(PagingState(emptyList(), false, true), null, true, false, false),
) {

    init {
        // Null page states are dropped, so the list is not replaced until the repository has a
        // page state.
        collectAsEvent(brideTorRepository.pageState.filterNotNull()) { OnPrayersFlowUpdated(it) }
    }

    /**
     * A NoInternetException gets its own message, and every other error gets the generic one.
     */
    fun errorToast(error: Throwable): PrayersListEffect = ShowToastEffect(
        FeedbackStore.error(
            ButtonLabel(if (error is NoInternetException) R.string.no_internet_screen_message else R.string.something_went_wrong_screen_message),
        ),
    )

    /** Clears the tab's badge and opens the announcement popup once. */
    fun handlePrayerNotification() {
        // The private action goes through the same event loop as the screen's actions.
        handleEvent(OnPrayerNotification)
    }

    override fun ModificationScope<PrayersListState, PrayersListAction, PrayersListEffect>.handleEvent() {
        when (val action = event) {
            // The first load happens only while nothing is shown, so returning to a filled wall
            // does not reload it.
            PrayersListInitEvent -> if (state.pagingState.items.isEmpty()) loadPage(refresh = false)
            RefreshPrayers -> loadPage(refresh = true)
            // Whether this actually loads is decided by the guard in loadPage.
            LoadMorePrayers -> loadPage(refresh = false)
            is OnPrayersFlowUpdated -> changeState {
                // hasInboxRequests is true when any request is someone else's and not yet prayed
                // for.
                copy(
                    pagingState = pagingState.copy(items = action.prayers),
                    hasInboxRequests = action.prayers.any { !it.isOwnRequest && !it.isPrayed },
                )
            }
            is OnPrayerCreated -> if (state.pagingState.items.none { it.id == action.brideTor.id }) {
                changeState { copy(pagingState = pagingState.copy(items = listOf(action.brideTor) + pagingState.items)) }
            }
            is OnPrayerClicked -> runCoroutine {
                // The details screen pages through the requests with their pray info.
                if (brideTorRepository.prayInfo.value == null) {
                    // Pray info is fetched only if it is still missing. On failure the toast is
                    // shown and no navigation happens.
                    brideTorRepository.loadPrayInfo().onFailure {
                        postUiEffect(errorToast(it))
                        return@runCoroutine
                    }
                }
                // The clicked index becomes the details screen's initial page.
                postUiEffect(NavigateToEffect(openDetails(PrayerDetailsArgs(initialPage = action.index, referer = "community_tab"))))
            }
            is RemovePrayer -> runCoroutine {
                // A failed deletion only shows a toast.
                brideTorRepository.deletePrayer(action.prayerId).onFailure { postUiEffect(errorToast(it)) }
            }
            // Both community actions run the same effect in this view model's scope, differing
            // only in the first argument.
            OnPrayForAllClicked -> runCoroutine { CommunityOptionsEffect(0, this@PrayersListViewModel).invoke(it, this) }
            OnPrayerNotification -> runCoroutine { CommunityOptionsEffect(1, this@PrayersListViewModel).invoke(it, this) }
            OnRequestPrayerClicked -> postUiEffect(NavigateToEffect(NavControllerCallback { openRequestScreen(it) }))
        }
    }

    /**
     * Marks a page as loading and then fetches it in a coroutine. The guard returns early when
     * nothing more exists and this is no refresh, or when a page is already loading. For example,
     * hasMoreItems false with refresh false returns at once, while a refresh that is not loading
     * proceeds.
     */
    private fun ModificationScope<PrayersListState, PrayersListAction, PrayersListEffect>.loadPage(refresh: Boolean) {
        val paging = state.pagingState
        // A page loads when more exist or on a refresh, and never while one is loading.
        if (!(paging.hasMoreItems || refresh) || paging.isPageLoading) return
        changeState { copy(pagingState = pagingState.copy(isPageLoading = true), isRefreshing = refresh) }
        runCoroutine {
            // A refresh clears the repository's stored pages before fetching the first page again.
            if (refresh) PagePruner(brideTorRepository as PageRepository).clear()
            // The next page starts after the last request shown.
            val cursor = if (refresh) null else state.pagingState.items.lastOrNull()?.id
            val result = brideTorRepository.loadPageItems(cursor, null, PAGE_SIZE)
            val error = result.exceptionOrNull()
            // The toast appears only for a failed first page (no cursor). A failed later page
            // stays silent here.
            if (error != null && cursor == null) postUiEffect(errorToast(error))
            changeState {
                // hasMoreItems is true only for a full page: 10 items gives true and 7 gives
                // false. A failed load keeps the previous value.
                copy(
                    pagingState = pagingState.copy(
                        isPageLoading = false,
                        hasMoreItems = result.getOrNull()?.let { it.size >= PAGE_SIZE } ?: pagingState.hasMoreItems,
                    ),
                    // The error screen shows only while nothing is on the wall.
                    errorType = when {
                        // Once any request is shown, errors leave errorType null.
                        error == null || pagingState.items.isNotEmpty() -> null
                        error is NoInternetException -> ChipContentState.NoInternet
                        else -> ChipContentState.Unknown
                    },
                    isRefreshing = false,
                )
            }
        }
    }

    private object OnPrayerNotification : PrayersListAction

    companion object {
        /**
         * Requested items per page, and also the threshold for hasMoreItems.
         */
        const val PAGE_SIZE = 10

        /** Opens prayer-details (PrayerDetailsDestination) with [args]. */
        fun openDetails(args: PrayerDetailsArgs) = NavControllerCallback {
            // The encoded arguments follow "prayer-details/" in the route.
            it.navigate("prayer-details/" + encodeArguments(args, KotlinSerializer(PrayerDetailsArgs.serializer())))
        }

        /** The form where the user writes a request (BrideTorViewModel). */
        fun openRequestScreen(controller: NavController) {
            BrideTorRequestRoute.navigate(controller)
        }
    }
}
