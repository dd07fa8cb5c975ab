/*
 * Runs the first paywall screen as an MVI view model. UI events arrive at handleEvent, which does
 * one of three things: runs the paywall use case or the data reset in a coroutine with progress,
 * stores the chosen product id in state, or posts a navigation effect that opens a web page.
 * Progress reports from those coroutines toggle isLoading. Any failure clears isLoading and posts
 * a generic error effect. When the view model is cleared, it ends the billing client connection
 * held by the product repository and drops that manager's references.
 */
package com.lanrilio.ui.payment

import app.shape.ButtonLabel
import app.analytics3.AnalyticsTracker
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.result.ResultFailure
import javax.inject.Inject
import app.core.DataResetter
import app.coroutines.continuations.PaywallUseCase
import app.ui.state.InitEvent
import app.ui.state.LogoutClicked
import app.ui.state.NavigateTo
import app.ui.state.OnProductClicked
import app.ui.state.PaymentState
import app.ui.state.PrivacyClicked
import app.ui.state.RetryClicked
import app.ui.state.ShowError
import app.ui.state.StateListenerBase
import app.ui.state.StateListenerImpl
import app.ui.state.TermsClicked
import app.ui.state.ViewPlansClicked
import app.billing.ProductRepository
import app.mvi.ModificationScope
import app.ui.common.Links

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val logoutUtils: DataResetter,
    private val paymentHelper: ProductRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val shouldShowAppOnboardingUseCase: PaywallUseCase
) : MviViewModel<PaymentState, StateListenerImpl, StateListenerBase>(
    initialState = PaymentState.EMPTY
) {

    init {
        // Dispatching InitEvent here starts the first load as soon as the view model is built,
        // without waiting for the UI to send an event.
        handleEvent(InitEvent)
    }

    override fun ModificationScope<PaymentState, StateListenerImpl, StateListenerBase>.doOnError(appError: ResultFailure) {
        // The failure is not inspected: every error resets isLoading and shows the same common
        // error string.
        changeState { copy(isLoading = false) }
        postUiEffect(ShowError(ButtonLabel(R.string.error_common)))
    }

    override fun ModificationScope<PaymentState, StateListenerImpl, StateListenerBase>.doOnProgressChanged(progress: Boolean) {
        changeState {
            copy(isLoading = progress)
        }
    }

    override fun ModificationScope<PaymentState, StateListenerImpl, StateListenerBase>.handleEvent() {
        when (val event = this.event) {
            InitEvent -> {
                // The result of the use case is not read; only its progress and any failure reach
                // the state through the overrides above.
                runCoroutine(withProgress = true) {
                    shouldShowAppOnboardingUseCase()
                }
            }

            is OnProductClicked -> {
                changeState {
                    // Selecting a product only records its id in state; this screen starts no
                    // purchase.
                    copy(selectedProductId = event.productId)
                }
            }

            RetryClicked -> {
                // Retry runs the same use case as the first load, so both share one progress and
                // error path.
                runCoroutine(withProgress = true) {
                    shouldShowAppOnboardingUseCase()
                }
            }

            LogoutClicked -> {
                runCoroutine(withProgress = true) {
                    // Clearing data also runs with progress, so the screen shows loading until the
                    // reset finishes or fails.
                    logoutUtils.clearAll()
                }
            }

            PrivacyClicked -> {
                // No action for this event.
            }

            TermsClicked -> {
                // The effect carries a lambda, so the view supplies the navigation controller when
                // it consumes the effect.
                postUiEffect(NavigateTo { controller ->
                    Links.WebLinks.openWebPage(
                        controller,
                        url = "https://company.example/app-terms",
                        title = "Terms&Conditions",
                        subtitle = "subscription"
                    )
                })
            }

            ViewPlansClicked -> {
                postUiEffect(NavigateTo { controller ->
                    Links.WebLinks.openWebPage(
                        findNavController = controller,
                        url = "https://company.example/app-subscription",
                        title = "subscription",
                        subtitle = "subscription"
                    )
                })
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Close the billing connection and drop the references held by the billing manager.
        val billingManager = paymentHelper.billingManager
        billingManager.client?.endConnection()
        // The connection is ended before the field is cleared. A null client skips the call.
        billingManager.client = null
        // Nulling the listener and callback after the client leaves the billing manager holding no
        // references tied to this screen.
        billingManager.listener = null
        billingManager.purchaseCallback = null
    }

}
