/*
 * Drives a paywall screen. On creation it loads the plan list and an optional trial plan from
 * ProductRepository, turns them into display items with monthly savings figures, and keeps both
 * forms in PaymentV3State: raw Subscription objects in products and display items in
 * subscriptions. User events pass through handleEvent, which either changes the selection with
 * changeState or starts work through runCoroutine. Navigation, errors and logout leave as effects
 * through postUiEffect. A purchase looks up the raw Subscription by id in state.products, so it
 * finds nothing until LoadSubscriptions has filled that list.
 */
package com.lanrilio.ui.payment.v3

import app.shape.ButtonLabel
import app.util.currency.CurrencyFormatter
import app.payment2.BaseEvent
import app.payment2.BaseState
import app.payment2.LoadSubscriptions
import app.payment2.AccountLogout
import app.payment2.Args
import app.payment2.MorePlansRoute
import app.payment2.NavigateTo
import app.payment2.NavigateToLogoutConfirm
import app.payment2.NavigateToSubscriptionInfo
import app.payment2.NavigateToTermsOfUse
import app.payment2.OnSelectedProduct
import app.payment2.PaymentV3State
import app.payment2.ResumeAfterVerify
import app.payment2.ShowError
import app.payment2.ShowMorePlansClicked
import app.payment2.SubscriptionItem
import app.payment2.UserContinuedWithProduct
import app.payment2.UserDidNotAgree
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.coroutines.continuations.PaywallUseCase
import app.mvi.ModificationScope
import app.ui.common.Links
import javax.inject.Inject
import app.core.DataResetter
import kotlinx.coroutines.Job
import app.result.ResultFailure
import billing.BillingResult
import kotlin.math.roundToInt
import app.billing.ProductRepository
import app.analytics3.AnalyticsTracker
import billing.BillingPeriod
import billing.Subscription

/**
 * Payment screen ViewModel.
 */
@HiltViewModel
class PaymentV3ViewModel @Inject constructor(
    private val paymentHelper: ProductRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val shouldShowAppOnboardingUseCase: PaywallUseCase,
    private val logoutUtils: DataResetter
) : MviViewModel<PaymentV3State, BaseState, BaseEvent>(
    initialState = PaymentV3State(
        isLoading = false,
        trialSubscription = null,
        subscriptions = emptyList(),
        products = emptyList(),
        selectedProductId = null,
        isTrialSelected = false
    )
) {

    /**
     * Loading starts as soon as the ViewModel is created, so the screen needs no separate trigger
     * to fetch plans.
     */
    init {
        handleEvent(LoadSubscriptions)
    }

    override fun ModificationScope<PaymentV3State, BaseState, BaseEvent>.handleEvent() {
        when (val event = this.event) {
            LoadSubscriptions -> {
                runCoroutine(withProgress = true) {
                    val products = paymentHelper.subscriptions()
                    val trialProduct = paymentHelper.trialSubscription()
                    // This is the reference price for every savings figure, the trial's included;
                    // with no plans it is 0.0, which makes calculateSavingsPercentage return 0 for
                    // everything.
                    val highestMonthlyPrice = products.maxOfOrNull { it.monthlyPrice } ?: 0.0
                    // An item gets the save badge only if its savings pass the threshold, for
                    // example 7.5 against a highest price of 10.0 gives 25 and shows the badge.
                    val items = products.map { item ->
                        item.toSubscriptionItem(
                            highestMonthlyPrice,
                            calculateSavingsPercentage(item.monthlyPrice, highestMonthlyPrice) > 0
                        )
                    }
                    changeState {
                        copy(
                            trialSubscription = trialProduct?.toSubscriptionItem(highestMonthlyPrice, false),
                            subscriptions = items,
                            products = products,
                            selectedProductId = items.firstOrNull { it.billingPeriod == BillingPeriod.MONTHLY }?.id
                        )
                    }
                }
            }

            // Retries the purchase with the product that is already selected, looked up among the
            // raw subscriptions by selectedProductId.
            ResumeAfterVerify -> {
                val products = state.products
                val targetProduct = products.firstOrNull {
                    it.productId == state.selectedProductId
                }

                tryPurchase(targetProduct)
            }

            is UserContinuedWithProduct -> {
                val products = state.products
                // The id comes from the event, not from the stored selection, so this purchase can
                // differ from selectedProductId.
                val targetProduct = products.firstOrNull { it.productId == event.productId }

                tryPurchase(targetProduct)
            }

            is OnSelectedProduct -> {
                // The trial flag is derived by comparing ids, so selecting the trial through this
                // event and through UserDidNotAgree leaves the same state.
                val isTrialSelected = event.productId == state.trialSubscription?.id
                changeState {
                    copy(
                        selectedProductId = event.productId,
                        isTrialSelected = isTrialSelected
                    )
                }
            }

            ShowMorePlansClicked -> {
                // The analytics event is sent with every loaded product id before the check below,
                // so it is recorded even when no three-month plan exists and nothing opens.
                val productIds = state.products.map { it.productId }
                analyticsTracker.trackEvent(
                    "subscription_paywall_more_plans_open",
                    mapOf("products" to productIds)
                )
                val item = state.subscriptions.firstOrNull { it.billingPeriod == BillingPeriod.THREE_MONTHS }
                    ?: return

                postUiEffect(NavigateTo { controller ->
                    MorePlansRoute.navigate(controller, Args(item))
                })
            }

            // Switches between the trial and the monthly plan.
            UserDidNotAgree -> {
                // Without a trial plan there is nothing to toggle, so the event is ignored.
                val trialItem = state.trialSubscription ?: return
                changeState {
                    // Reads the handler scope's state rather than the copy receiver; moving from
                    // trial to monthly yields a null selection if no monthly plan was loaded.
                    val wasTrialSelected = this@handleEvent.state.isTrialSelected
                    val selectedId = if (wasTrialSelected) {
                        this@handleEvent.state.subscriptions
                            .firstOrNull { it.billingPeriod == BillingPeriod.MONTHLY }
                            ?.id
                    } else {
                        trialItem.id
                    }
                    copy(
                        selectedProductId = selectedId,
                        isTrialSelected = !wasTrialSelected
                    )
                }
            }

            NavigateToTermsOfUse ->
                postUiEffect(NavigateTo { controller ->
                    Links.openWebPage(controller, "https://app.example/app-terms", "Terms&Conditions", "subscription")
                })

            NavigateToSubscriptionInfo ->
                postUiEffect(NavigateTo { controller ->
                    Links.openWebPage(controller, "https://app.example/app-subscription", "subscription", "subscription")
                })

            NavigateToLogoutConfirm -> logout()
        }
    }

    /**
     * The savings figure is computed again here rather than taken from the caller, so percentSave
     * and the badge flag can only disagree if a caller passes a flag of its own, as the trial
     * mapping does with false.
     */
    fun Subscription.toSubscriptionItem(
        highestMonthPrice: Double,
        shouldShowSaveBadge: Boolean
    ): SubscriptionItem {
        return SubscriptionItem(
            id = productId,
            title = title,
            price = price,
            pricePerMonth = monthlyPrice,
            pricePerYear = yearlyPrice,
            priceFormatted = CurrencyFormatter.formatProductPrice(this).toString(),
            pricePerMonthFormatted = CurrencyFormatter.formatCurrency(currencyCode, monthlyPrice).toString(),
            billingPeriod = billingPeriod,
            trialDaysCount = trialDaysCount,
            percentSave = calculateSavingsPercentage(monthlyPrice, highestMonthPrice),
            shouldShowSaveBadge = shouldShowSaveBadge
        )
    }

    private fun calculateSavingsPercentage(pricePerMonth: Double, highestPricePerMonth: Double): Int {
        // A non-positive reference price returns 0 instead of dividing by zero or giving a
        // negative percentage.
        if (highestPricePerMonth <= 0.0) return 0

        // Savings are relative to the most expensive monthly price: 10.0 against 10.0 gives 0, and
        // 9.8 against 10.0 gives 2.0, which the threshold then drops.
        val savings = ((highestPricePerMonth - pricePerMonth) / highestPricePerMonth) * 100

        // Only meaningful savings count; small differences are reported as none.
        if (savings <= MIN_SAVINGS_TO_SHOW) return 0

        // Rounds to the nearest whole percent, so 24.6 becomes 25.
        return savings.roundToInt()
    }

    private fun ModificationScope<PaymentV3State, BaseState, BaseEvent>.tryPurchase(product: Subscription?): Job =
        runCoroutine(withProgress = true) {
            // A purchase the backend verified restarts the app, which then opens as for a subscriber.
            if (paymentHelper.tryLaunchPayment(launchPurchaseBilling = product) == BillingResult.Success) {
                // Only a Success result posts the effect; any other billing result ends the
                // coroutine quietly.
                postUiEffect(AccountLogout)
            }
        }

    /**
     * Every failure clears the spinner and shows the same generic error message; the details of
     * appError are not used.
     */
    override fun ModificationScope<PaymentV3State, BaseState, BaseEvent>.doOnError(appError: ResultFailure) {
        changeState { copy(isLoading = false) }
        postUiEffect(ShowError(ButtonLabel(R.string.error_common)))
    }

    override fun ModificationScope<PaymentV3State, BaseState, BaseEvent>.doOnProgressChanged(progress: Boolean) {
        // isLoading follows the progress flag exactly, so a screen shows its spinner only while
        // this callback reports true.
        changeState { copy(isLoading = progress) }
    }

    private fun ModificationScope<PaymentV3State, BaseState, BaseEvent>.logout(): Job =
        runCoroutine(withProgress = true) {
            // Local data is cleared before the AccountLogout effect is posted, so whatever handles
            // the effect sees the reset state.
            logoutUtils.clearAll()
            postUiEffect(AccountLogout)
        }

    companion object {
        /**
         * The threshold is compared in percent, and a value exactly at it still counts as no
         * savings.
         */
        private const val MIN_SAVINGS_TO_SHOW = 3.0
    }

}
