/*
 * Applies the view model's current event to the screen state inside a ModificationScope, reading
 * currentState, applying copies through update and posting effects such as toasts or back
 * navigation. Amen handling sets the isAmenProcessing flag around repository calls. Delete either
 * opens a dialog or deletes and leaves, dismissing the tooltip stores a preference, and paging
 * loads ten items at a time.
 */
package app.prayer

import app.mvi.ModificationScope
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import data.prefs.StoreHelper

internal class PrayerDetailsEffectHandler(
    private val model: PrayerDetailsViewModel,
) {
    suspend fun ModificationScope<PrayerDetailsState, PrayerDetailsEffect>.handleEffect(
        scope: CoroutineScope,
    ) {
        // The branch comes from model.uiEvent, so the model must hold the event being handled
        // before this runs.
        when (model.uiEvent) {
            is PrayerDetailsEvent.AmenClicked -> {
                if (model.navArgs.isPrayForAll) {
                    model.handleAmenForAllClicked(this)
                } else {
                    // Returns without tracking anything when the current page index is past the
                    // list (page 3 with 3 items) or the slot has no request.
                    val prayer =
                        currentState.pagingState.items
                            .getOrNull(currentState.currentPage)
                            ?.request ?: return
                    // A tap while an earlier update is still running is ignored, so the prayer is
                    // not tracked or sent twice.
                    if (currentState.isAmenProcessing) return

                    model.analyticsTracker.trackEvent("prayer_request_prayed")
                    update { copy(isAmenProcessing = true) }

                    // A failure only posts a toast; the flag below is still cleared on both
                    // outcomes.
                    model.brideTorRepository.updatePrayer(prayer.id).onFailure {
                        postUiEffect(ShowToast(model.errorToastDefault))
                    }
                    update { copy(isAmenProcessing = false) }
                }
            }

            is PrayerDetailsEvent.AmenForAllClicked -> {
                model.analyticsTracker.trackEvent("prayer_request_prayed_for_all")
                update { copy(isAmenProcessing = true) }

                // Pruning is launched on the repository's own scope, so it runs apart from this
                // handler. The flag is cleared on success here and again after the fold, which
                // also covers failure.
                model.brideTorRepository.syncPages().fold(
                    onSuccess = {
                        val repo = model.brideTorRepository
                        repo.scope.launch {
                            app.pages.PagePruner(repo).prune()
                        }
                        update { copy(isAmenProcessing = false) }
                    },
                    onFailure = {
                        postUiEffect(ShowToast(model.errorToastDefault))
                    },
                )
                update { copy(isAmenProcessing = false) }
            }

            is PrayerDetailsEvent.DeleteClicked -> {
                val item =
                    currentState.pagingState.items
                        .getOrNull(currentState.currentPage)
                        ?.request ?: return
                // Without a request id the screen only shows the confirmation dialog; a confirmed
                // delete comes back later as a separate event.
                if (model.navArgs.requestId == null) {
                    update { copy(isDeleteDialogVisible = true) }
                    return
                }
                val deleteResult = model.brideTorRepository.deletePrayer(item.id)
                val toast = if (deleteResult.isSuccess) model.deletedToast else model.errorToastDefault
                postUiEffect(ShowToast(toast))
                // A toast is posted for either result, and the back navigation follows 500 ms
                // after it.
                delay(500L)
                if (model.navArgs.requestId != null) {
                    postUiEffect(PrayerDetailsEffect.NavigateBack)
                }
            }

            is PrayerDetailsEvent.TooltipDismissed -> {
                // The preference is written first, so the tooltip check in the last branch no
                // longer shows it.
                StoreHelper.write(model.communityPreferences.hasShownPrayerTooltip, true)
                update { copy(showTooltip = false) }
            }

            is PrayerDetailsEvent.LoadMorePrayer -> {
                val pagingState = currentState.pagingState
                // Stops when the last page came back short or a load is already running, so loads
                // never overlap.
                if (!pagingState.hasMoreItems || pagingState.isPageLoading) return

                update { copy(pagingState = pagingState.copy(isPageLoading = true)) }

                // Loading is anchored on the first item's request; with an empty list the id is
                // null and the own-request flag defaults to true.
                val anchorPrayer = currentState.pagingState.items.firstOrNull()?.request
                model.brideTorRepository.loadPageItems(
                    anchorPrayer?.id,
                    anchorPrayer?.isOwnRequest ?: true,
                    10,
                ).fold(
                    onSuccess = { items ->
                        update {
                            copy(
                                pagingState =
                                    currentState.pagingState.copy(
                                        isPageLoading = false,
                                        hasMoreItems = items.size >= 10,
                                    ),
                            )
                        }
                    },
                    onFailure = { error ->
                        if (error is CancellationException) throw error
                        Timber.d(error, "Failed to load more prayers")
                        postUiEffect(ShowToast(model.errorToastPaging))
                        update {
                            // Cancellation is rethrown above rather than shown as a toast. Other
                            // errors are logged and shown as a toast, and they clear only the
                            // loading flag, leaving hasMoreItems unchanged.
                            copy(
                                pagingState = currentState.pagingState.copy(
                                    isPageLoading = false,
                                ),
                            )
                        }
                    },
                )
            }

            else -> {
                // For any other event on a single-prayer screen, the tooltip is shown until the
                // stored preference says it has been seen.
                if (!model.navArgs.isPrayForAll) {
                    if (!StoreHelper.read(model.communityPreferences.hasShownPrayerTooltip)) {
                        update { copy(showTooltip = true) }
                    }
                }
            }
        }
    }
}
