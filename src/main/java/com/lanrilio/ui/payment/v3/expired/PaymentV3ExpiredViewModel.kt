/*
 * Drives the payment screen shown after a subscription has expired. On creation it loads the plans
 * from ProductRepository and stores them twice in PaymentV3ExpiredState: display items with
 * savings and a popular flag in products, and raw Subscription objects in subscriptions. The list
 * names are swapped compared with the main paywall state. handleEvent turns user actions into
 * selection changes, billing coroutines (purchase, restore) or effects through postUiEffect.
 * Logout and support are handed to ExpiredEffectHandler, which is built with this ViewModel.
 */
package com.lanrilio.ui.payment.v3.expired

import app.shape.ButtonLabel
import app.util.currency.CurrencyFormatter
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.payment.expired.BaseNavDestination
import app.payment.expired.BaseNavEventHandler
import app.payment.expired.ConnectionRetry
import app.payment.expired.ContactSupport
import app.payment.expired.ExpiredEffectHandler
import app.payment.expired.LoadSubscriptions
import app.payment.expired.NavigateTo
import app.payment.expired.NavigateToLogoutConfirm
import app.payment.expired.NavigateToSubscriptionInfo
import app.payment.expired.NavigateToTermsOfUse
import app.payment.expired.OnSelectedProduct
import app.payment.expired.PaymentV3ExpiredState
import app.payment.expired.Purchase
import app.payment.expired.RestorePurchases
import app.payment.expired.ShowError
import app.payment.expired.SubscriptionItem
import app.coroutines.continuations.GetUserFlowUseCase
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
 * ViewModel for the expired-subscription payment screen.
 *
 * Loads subscription plans and handles the purchase flow.
 */
@HiltViewModel
class PaymentV3ExpiredViewModel @Inject constructor(
    internal val logoutUtils: DataResetter,
    private val paymentHelper: ProductRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val shouldShowAppOnboardingUseCase: PaywallUseCase,
    internal val getUserFlowUseCase: GetUserFlowUseCase
) : MviViewModel<PaymentV3ExpiredState, BaseNavEventHandler, BaseNavDestination>(
    initialState = PaymentV3ExpiredState(
        selectedProductId = null,
        isLoading = false,
        products = emptyList(),
        subscriptions = emptyList()
    )
) {

    /**
     * Plans load as soon as the ViewModel exists, so an early Purchase finds an empty list and
     * does nothing.
     */
    init {
        handleEvent(LoadSubscriptions)
    }

    override fun ModificationScope<PaymentV3ExpiredState, BaseNavEventHandler, BaseNavDestination>.handleEvent() {
        when (val event = this.event) {
            LoadSubscriptions -> {
                runCoroutine(withProgress = true) {
                    val subscriptions = paymentHelper.subscriptions()
                    // This highest monthly price is the reference for every item's savings; with
                    // no plans it is 0.0 and all savings come out as 0.
                    val highestPrice = subscriptions.maxOfOrNull { it.monthlyPrice } ?: 0.0

                    // Items are built inside the state change, and the three-month plan is marked
                    // as popular whatever its price.
                    changeState {
                        copy(
                            products = subscriptions.map { df ->
                                df.toSubscriptionItem(
                                    highestPrice,
                                    shouldShowSaveBadge = calculateSavingsPercentage(df.monthlyPrice, highestPrice) > 0,
                                    isPopular = df.billingPeriod == BillingPeriod.THREE_MONTHS
                                )
                            },
                            subscriptions = subscriptions,
                            selectedProductId = subscriptions.firstOrNull { it.billingPeriod == BillingPeriod.MONTHLY }?.productId
                        )
                    }
                }
            }

            // Without a loaded plan that matches the selected id, the handler returns and no
            // billing flow starts.
            Purchase -> {
                val products = state.subscriptions
                val targetProduct = products.firstOrNull {
                    it.productId == state.selectedProductId
                } ?: return

                tryPurchase(targetProduct)
            }

            RestorePurchases ->
                runCoroutine(withProgress = true) {
                    // A successful restore posts the same ConnectionRetry effect as a successful
                    // purchase; any other result leaves the screen as it is.
                    if (paymentHelper.restorePurchases() == BillingResult.Success) postUiEffect(ConnectionRetry)
                }

            NavigateToSubscriptionInfo ->
                postUiEffect(NavigateTo { controller ->
                    Links.openWebPage(controller, "https://app.example/app-subscription", "subscription", "subscription")
                })

            is OnSelectedProduct -> changeState { copy(selectedProductId = event.productId) }

            NavigateToTermsOfUse ->
                postUiEffect(NavigateTo { controller ->
                    Links.openWebPage(controller, "https://app.example/app-terms", "Terms&Conditions", "subscription")
                })

            NavigateToLogoutConfirm ->
                runCoroutine(block = ExpiredEffectHandler(this@PaymentV3ExpiredViewModel, 0))

            ContactSupport ->
                runCoroutine(block = ExpiredEffectHandler(this@PaymentV3ExpiredViewModel, 1))
        }
    }

    /**
     * Maps one plan to its display item, adding the isPopular flag on top of the fields and
     * savings that the main paywall uses.
     */
    fun Subscription.toSubscriptionItem(
        highestMonthPrice: Double,
        shouldShowSaveBadge: Boolean,
        isPopular: Boolean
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
            shouldShowSaveBadge = shouldShowSaveBadge,
            isPopular = isPopular,
        )
    }

    private fun calculateSavingsPercentage(pricePerMonth: Double, highestPricePerMonth: Double): Int {
        // Guards against a zero or negative reference price, which would otherwise divide by zero
        // or invert the sign.
        if (highestPricePerMonth <= 0.0) return 0
        // For example, 6.0 against a highest price of 10.0 gives 40, and 9.75 against 10.0 gives
        // 2.5, which the threshold then turns into 0.
        val savings = ((highestPricePerMonth - pricePerMonth) / highestPricePerMonth) * 100

        // Only meaningful savings count; small differences are reported as none.
        if (savings <= MIN_SAVINGS_TO_SHOW) return 0

        return savings.roundToInt()
    }

    /**
     * Unlike the main paywall, the product here is non-null because the Purchase handler has
     * already returned when nothing matched.
     */
    private fun ModificationScope<PaymentV3ExpiredState, BaseNavEventHandler, BaseNavDestination>.tryPurchase(product: Subscription): Job =
        runCoroutine(withProgress = true) {
            // A purchase the backend verified restarts the app, which then opens as for a subscriber.
            if (paymentHelper.tryLaunchPayment(launchPurchaseBilling = product) == BillingResult.Success) {
                // On success this screen posts ConnectionRetry instead of logging out.
                postUiEffect(ConnectionRetry)
            }
        }

    /**
     * Any failure resets the loading flag and shows the generic error; the failure itself is not
     * inspected.
     */
    override fun ModificationScope<PaymentV3ExpiredState, BaseNavEventHandler, BaseNavDestination>.doOnError(appError: ResultFailure) {
        changeState { copy(isLoading = false) }
        postUiEffect(ShowError(ButtonLabel(R.string.error_common)))
    }

    override fun ModificationScope<PaymentV3ExpiredState, BaseNavEventHandler, BaseNavDestination>.doOnProgressChanged(
        progress: Boolean
    ) {
        // Keeps isLoading in step with the progress callback so the spinner matches running work.
        changeState { copy(isLoading = progress) }
    }

    companion object {
        /**
         * Savings at or below three percent are reported as 0 and get no badge.
         */
        private const val MIN_SAVINGS_TO_SHOW = 3.0
    }

}
