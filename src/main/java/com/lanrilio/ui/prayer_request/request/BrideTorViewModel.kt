/*
 * Runs the prayer-request form. Content edits update the state, and submit posts the content
 * through the repository while isSending blocks a second submit. On success the form is cleared
 * and the created request is kept. It is also written as JSON under RESULT_KEY into the previous
 * back-stack entry before the screen pops. On failure only isSending is reset and a toast is
 * shown.
 */
package com.lanrilio.ui.prayer_request.request

import app.analytics3.AnalyticsTracker
import app.bridetor.BrideTorEffect
import app.bridetor.BrideTorRoute
import app.bridetor.BrideTorState
import app.bridetor.OnContentChanged
import app.bridetor.OnSubmitRequest
import app.mvi.ModificationScope
import app.navigation3.NavControllerCallback
import app.prayer.BrideTorRepository
import app.prayer.PrayerDetailsArgs
import app.shape.ButtonLabel
import bridetor.OnViewRequest
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.NoInternetException
import feedback.FeedbackStore
import kotlinx.serialization.json.Json
import javax.inject.Inject

/** The form where the user posts a prayer request. */
@HiltViewModel
class BrideTorViewModel @Inject constructor(
    val brideTorRepository: BrideTorRepository,
    private val analyticsTracker: AnalyticsTracker,
) : MviViewModel<BrideTorState, BrideTorRoute, BrideTorEffect>(initialState = BrideTorState()) {

    override fun ModificationScope<BrideTorState, BrideTorRoute, BrideTorEffect>.handleEvent() {
        when (val action = event) {
            is OnContentChanged -> changeState { copy(content = action.content) }
            // Taps while a request is being sent are ignored.
            OnSubmitRequest -> if (!state.isSending) submit()
            // Does nothing until a request has been created.
            OnViewRequest -> state.createdRequest?.let { request ->
                postUiEffect(BrideTorEffect.NavigateTo(PrayersListViewModel.openDetails(PrayerDetailsArgs(requestId = request.id, referer = "toast"))))
            }
        }
    }

    private fun ModificationScope<BrideTorState, BrideTorRoute, BrideTorEffect>.submit() {
        // isSending is set before the coroutine starts, so a repeated submit already sees it.
        changeState { copy(isSending = true) }
        runCoroutine {
            // The content is read from the state inside the coroutine and sent as it stands.
            brideTorRepository.addPrayer(state.content).fold(
                onSuccess = { request ->
                    changeState { copy(isSending = false, content = "", createdRequest = request) }
                    // The wall takes the new request from the entry below (result_prayer_request).
                    postUiEffect(BrideTorEffect.NavigateTo(NavControllerCallback { navController ->
                        navController.previousBackStackEntry?.savedStateHandle?.set(RESULT_KEY, Json.encodeToString(request))
                        // With no previous entry the result is not written, but the pop still
                        // happens.
                        navController.popBackStack()
                    }))
                },
                onFailure = { error ->
                    changeState { copy(isSending = false) }
                    postUiEffect(BrideTorEffect.ShowToast(FeedbackStore.error(
                        ButtonLabel(if (error is NoInternetException) R.string.no_internet_screen_message else R.string.something_went_wrong_screen_message),
                    )))
                },
            )
        }
    }

    companion object {
        /**
         * The saved-state key under which the created request is handed back.
         */
        const val RESULT_KEY = "result_prayer_request"
    }
}
