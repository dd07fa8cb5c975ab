package com.lanrilio.ui.payment

import app.shape.ButtonLabel
import app.analytics3.AnalyticsTracker
import billingclient.BillingConnection
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.result.ResultFailure
import javax.inject.Inject
import app.core.DataResetter
import app.coroutines.continuations.PaywallUseCase
import app.payment.InitEvent
import app.payment.LogoutClicked
import paymentui.NavigateTo
import paymentui.OnProductClicked
import app.ui.state.PaymentState
import app.payment.PrivacyClicked
import paymentui.RetryClicked
import paymentui.ShowError
import app.ui.state.StateListenerBase
import app.ui.state.StateListenerImpl
import app.payment.TermsClicked
import app.payment.ViewPlansClicked
import app.billing.ProductRepository
import app.mvi.ModificationScope
import strings.fromStringRes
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
        // Sending InitEvent from init starts the paywall check as soon as the ViewModel is
        // created, with no event needed from the screen.
        handleEvent(InitEvent)
    }

    /**
     * Any failure clears the loading flag so the screen is not left in progress, and always shows
     * the same generic error text whatever the failure was.
     */
    override fun ModificationScope<PaymentState, StateListenerImpl, StateListenerBase>.doOnError(appError: ResultFailure) {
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
                runCoroutine(withProgress = true) {
                    shouldShowAppOnboardingUseCase()
                }
            }

            is OnProductClicked -> {
                // Only records the selection; nothing is bought here.
                changeState {
                    copy(selectedProductId = event.productId)
                }
            }

            // Retry reruns the same use case as InitEvent.
            RetryClicked -> {
                runCoroutine(withProgress = true) {
                    shouldShowAppOnboardingUseCase()
                }
            }

            LogoutClicked -> {
                runCoroutine(withProgress = true) {
                    logoutUtils.resetAllData()
                }
            }

            PrivacyClicked -> {
                // No action for this event.
            }

            TermsClicked -> {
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

    /**
     * Runs once when the ViewModel is cleared, so the billing connection lives only as long as
     * this screen's ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // Close the billing connection and drop the references held by the billing manager.
        val billingManager = paymentHelper.billingManager
        (billingManager.client as BillingConnection?)?.endConnection()
        // The connection is ended before the field is cleared. A null client skips the call, but a
        // non-null client of another type makes the cast throw.
        billingManager.client = null
        billingManager.listener = null
        billingManager.callback = null
    }

}
