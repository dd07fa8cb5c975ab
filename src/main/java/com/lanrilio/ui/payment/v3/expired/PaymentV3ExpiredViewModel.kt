package com.lanrilio.ui.payment.v3.expired

import app.shape.ButtonLabel
import app.util.currency.CurrencyFormatter
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.payment.expired.BaseNavDestination
import app.payment.expired.BaseNavEventHandler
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
import im.FloatRounding
import app.mvi.ModificationScope
import app.ui.common.Links
import javax.inject.Inject
import app.core.DataResetter
import kotlinx.coroutines.Job
import app.result.ResultFailure
import q.fromStringRes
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
    private val logoutUtils: DataResetter,
    private val paymentHelper: ProductRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val shouldShowAppOnboardingUseCase: PaywallUseCase,
    private val getUserFlowUseCase: GetUserFlowUseCase
) : MviViewModel<PaymentV3ExpiredState, BaseNavDestination, BaseNavEventHandler>(
    initialState = PaymentV3ExpiredState(
        selectedProductId = null,
        isLoading = false,
        subscriptions = emptyList(),
        simpleSubscriptions = emptyList()
    )
) {

    init {
        handleEvent(LoadSubscriptions)
    }

    override fun ModificationScope<PaymentV3ExpiredState, BaseNavDestination, BaseNavEventHandler>.handleEvent() {
        when (val event = this.event) {
            LoadSubscriptions -> {
                runCoroutine(withProgress = true) {
                    val subscriptions = paymentHelper.subscriptions()
                    // The baseline is the highest monthly price, or 0.0 when the list is empty,
                    // which suppresses all savings.
                    val highestPrice = subscriptions.maxOfOrNull { it.monthlyPrice } ?: 0.0

                    changeState {
                        copy(
                            subscriptions = subscriptions.map { df ->
                                df.toSubscriptionItem(
                                    highestPrice,
                                    shouldShowSaveBadge = calculateSavingsPercentage(df.monthlyPrice, highestPrice) > 0,
                                    isPopular = df.billingPeriod == BillingPeriod.THREE_MONTHS
                                )
                            },
                            simpleSubscriptions = subscriptions,
                            selectedProductId = subscriptions.firstOrNull { it.billingPeriod == BillingPeriod.MONTHLY }?.productId
                        )
                    }
                }
            }

            Purchase -> {
                // Does nothing when the selected id matches no loaded plan, including when nothing
                // is selected.
                val products = state.simpleSubscriptions
                val targetProduct = products.firstOrNull {
                    it.productId == state.selectedProductId
                } ?: return

                tryPurchase(targetProduct)
            }

            // Shows progress while restoring, and failures reach doOnError.
            RestorePurchases ->
                runCoroutine(withProgress = true) {
                    paymentHelper.restorePurchases()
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
                runCoroutine {
                    logoutUtils.fullLogout()
                }
        }
    }

    fun Subscription.toSubscriptionItem(
        highestMonthPrice: Double,
        shouldShowSaveBadge: Boolean,
        isPopular: Boolean
    ): SubscriptionItem {
        return SubscriptionItem(
            productId = productId,
            title = title,
            price = price,
            monthlyPrice = monthlyPrice,
            yearlyPrice = yearlyPrice,
            formattedPrice = CurrencyFormatter.formatProductPrice(this).toString(),
            perMonthPrice = CurrencyFormatter.formatCurrency(introductoryPriceText, monthlyPrice).toString(),
            billingPeriod = billingPeriod,
            trialDaysCount = trialDaysCount,
            savePercentage = calculateSavingsPercentage(monthlyPrice, highestMonthPrice),
            shouldShowSaveBadge = shouldShowSaveBadge,
            isPopular = isPopular,
        )
    }

    /**
     * Example: highest 12.0 and price 6.0 give 50. A price of 11.7 gives 2.5, which is at or below
     * the threshold, so 0.
     */
    private fun calculateSavingsPercentage(pricePerMonth: Double, highestPricePerMonth: Double): Int {
        // This prevents division by zero when every price is zero or the list is empty.
        if (highestPricePerMonth <= 0.0) return 0
        val savings = ((highestPricePerMonth - pricePerMonth) / highestPricePerMonth) * 100

        // Only meaningful savings count; small differences are reported as none.
        if (savings <= MIN_SAVINGS_TO_SHOW) return 0

        return FloatRounding.roundToInt(savings)
    }

    private fun ModificationScope<PaymentV3ExpiredState, BaseNavDestination, BaseNavEventHandler>.tryPurchase(product: Subscription): Job =
        runCoroutine(withProgress = true) {
            paymentHelper.tryLaunchPayment(launchPurchaseBilling = product)
        }

    /**
     * Resets loading before showing the generic error so the UI can't stay stuck in progress.
     */
    override fun ModificationScope<PaymentV3ExpiredState, BaseNavDestination, BaseNavEventHandler>.doOnError(appError: ResultFailure) {
        changeState { copy(isLoading = false) }
        postUiEffect(ShowError(ButtonLabel(R.string.error_common)))
    }

    override fun ModificationScope<PaymentV3ExpiredState, BaseNavDestination, BaseNavEventHandler>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isLoading = progress) }
    }

    companion object {
        /**
         * In percentage points; savings equal to it count as none.
         */
        private const val MIN_SAVINGS_TO_SHOW = 3.0
    }

}
