/*
 * Runs the second paywall screen. It reads serialized Args from the saved state, loads the trial
 * and subscription products into PaymentV2State, and turns UI events into purchases, analytics,
 * navigation effects or a support mail effect. The initial state takes isSubExpired from the
 * decoded arguments, and init then dispatches InitEvent, whose coroutine fills the product fields
 * through ProductsStateMapper. Purchase events look up a Subscription in state.subscriptions and
 * pass it to tryPurchase, which runs the billing flow with progress and posts RestartApp on
 * success. toSubscriptionItem and calculateSavingsPercentage turn a Subscription into a display
 * item with a savings percent.
 */
package com.lanrilio.ui.payment.v2

import app.shape.ButtonLabel
import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import app.util.currency.CurrencyFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import app.result.ResultFailure
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import app.core.DataResetter
import navargs.decodeArguments
import app.coroutines.continuations.PaywallUseCase
import app.payment.Args
import app.payment.BuyClicked
import app.payment.ContactSupportClicked
import app.payment.OpenSupportMail
import app.payment.expired.OpenEmailClient
import app.coroutines.continuations.GetUserFlowUseCase
import kotlinx.coroutines.flow.firstOrNull
import app.payment.InitEvent
import app.payment.LogoutClicked
import app.payment.NavigateTo
import app.payment.OnProductClicked
import app.payment.OnSelectedProduct
import app.payment.PasswordResetDialog
import app.payment.PaymentV2State
import app.payment.PaywallEvent
import app.payment.PaywallSideEffect
import app.payment.PrivacyClicked
import app.payment.RestartApp
import app.payment.ProductsStateMapper
import app.payment.ProductsArgs
import app.payment.ShowError
import app.payment.StartTrialClicked
import app.payment.SubscriptionItem
import app.payment.TermsClicked
import app.payment.ViewPlansClicked
import billing.BillingResult
import billing.Subscription
import app.billing.ProductRepository
import app.mvi.ModificationScope
import app.ui.common.Links

@HiltViewModel
class PaymentV2ViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val logoutUtils: DataResetter,
    private val paymentHelper: ProductRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val shouldShowAppOnboardingUseCase: PaywallUseCase,
    private val getUserFlowUseCase: GetUserFlowUseCase,
) : MviViewModel<PaymentV2State, PaywallEvent, PaywallSideEffect>(
    initialState = PaymentV2State(
        isSubExpired = run {
            /**
             * The arguments are decoded inside the superclass call because the initial state must
             * exist before the class body runs; a missing "args" entry throws, so the view model
             * cannot be created without it.
             */
            val serializer = KotlinSerializer(Args.Companion.serializer())
            val encodedArgs = savedStateHandle.get<String>("args")
                ?: throw IllegalStateException("arguments not found for key: args")
            decodeArguments(encodedArgs, serializer)
        }.isSubExpired,
        isLoading = false,
        trialSubscription = null,
        products = emptyList(),
        subscriptions = emptyList(),
        selectedProductId = null
    )
) {

    // The same "args" entry is decoded a second time for this property and fails the same way when
    // absent.
    val args: Args = run {
        val serializer = KotlinSerializer(Args.Companion.serializer())
        val encodedArgs = savedStateHandle.get<String>("args")
            ?: throw IllegalStateException("arguments not found for key: args")
        decodeArguments(encodedArgs, serializer)
    }

    init {
        // This init block comes after args in the class body, so args is already set when the
        // first event is handled.
        handleEvent(InitEvent.INSTANCE)
    }

    override fun ModificationScope<PaymentV2State, PaywallEvent, PaywallSideEffect>.doOnError(
        appError: ResultFailure
    ) {
        // Every failure, whatever its type, clears isLoading and shows the one common error
        // string.
        changeState { copy(isLoading = false) }
        postUiEffect(ShowError(ButtonLabel(R.string.error_common)))
    }

    override fun ModificationScope<PaymentV2State, PaywallEvent, PaywallSideEffect>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState {
            copy(isLoading = progress)
        }
    }

    override fun ModificationScope<PaymentV2State, PaywallEvent, PaywallSideEffect>.handleEvent() {
        when (val event = this.event) {
            InitEvent.INSTANCE -> {
                runCoroutine(withProgress = true) {
                    // Its result is not used; the product loading below runs after it in the same
                    // coroutine.
                    shouldShowAppOnboardingUseCase()
                    // The backend's offer (sale and popular flags) joined to what Play lists.
                    val offers = paymentHelper.billingRepository.products()
                    val trial = paymentHelper.trialSubscription()
                    // When present, the trial comes first, ahead of the regular subscriptions.
                    val products = listOfNotNull(trial) + paymentHelper.subscriptions()
                    // The highest monthly price across all products, or 0.0 for an empty list;
                    // with monthly prices 9.99 and 4.99 it is 9.99. It is the base for the trial's
                    // saving and is also handed to the mapper.
                    val basePrice = products.maxOfOrNull { it.monthlyPrice } ?: 0.0
                    // The trial item never gets a save badge and is never marked popular.
                    val trialItem = trial?.toSubscriptionItem(basePrice, false, false)
                    val mapper = ProductsStateMapper(trialItem, products, offers, this@PaymentV2ViewModel, basePrice)
                    // The mapper receives this view model, and the cast requires its result to be
                    // a PaymentV2State.
                    changeState { mapper(this) as PaymentV2State }
                }
            }

            LogoutClicked.INSTANCE -> {
                runCoroutine(withProgress = true) {
                    logoutUtils.clearAll()
                }
            }

            is StartTrialClicked -> {
                // Does nothing if there is no trial subscription. An id missing from subscriptions
                // passes null on to the purchase.
                val trialSub = state.trialSubscription
                trialSub?.let { sub ->
                    sub.id.let { id ->
                        tryPurchase(
                            state.subscriptions.firstOrNull { item ->
                                item.productId == id
                            }
                        )
                    }
                }
            }

            BuyClicked.INSTANCE -> {
                // Without a selected product nothing happens; a selected id that is absent from
                // subscriptions passes null to tryPurchase.
                state.selectedProductId?.let { productId ->
                    tryPurchase(
                        state.subscriptions.firstOrNull { item ->
                            item.productId == productId
                        }
                    )
                }
            }

            is OnProductClicked -> {
                // Unlike BuyClicked, tapping a product buys it at once. An unknown id returns from
                // handleEvent without starting a purchase.
                val product = state.subscriptions.firstOrNull {
                    it.productId == event.productId
                } ?: return

                tryPurchase(product)
            }

            ViewPlansClicked.INSTANCE -> {
                // The event lists every subscription id and tags the screen by isSubExpired.
                analyticsTracker.trackEvent(
                    "subscription_paywall_more_plans_open",
                    mapOf(
                        "products" to state.subscriptions.map { item -> item.productId },
                        "type" to if (state.isSubExpired) "expired" else "one_comment"
                    )
                )
                // The dialog receives state.products sorted with the highest pricePerYear first.
                postUiEffect(NavigateTo { controller ->
                    PasswordResetDialog.navigateTyped(
                        navController = controller,
                        args = ProductsArgs(
                            products = state.products.sortedByDescending { it.pricePerYear }
                        )
                    )
                })
            }

            TermsClicked.INSTANCE -> {
                postUiEffect(NavigateTo { controller ->
                    Links.WebLinks.openWebPage(
                        controller,
                        url = "https://company.example/app-terms",
                        title = "Terms&Conditions",
                        subtitle = "subscription"
                    )
                })
            }

            PrivacyClicked.INSTANCE -> {
                postUiEffect(NavigateTo { controller ->
                    Links.WebLinks.openWebPage(
                        findNavController = controller,
                        url = "https://company.example/app-subscription",
                        title = "subscription",
                        subtitle = "subscription"
                    )
                })
            }

            is OnSelectedProduct -> {
                // Selecting only stores the id; BuyClicked later reads it to pick the product to
                // buy.
                changeState {
                    copy(selectedProductId = event.productId)
                }
            }

            ContactSupportClicked -> {
                runCoroutine {
                    // Only the first emitted user is taken; if the flow completes empty, id and
                    // email go to the mail effect as null.
                    val user = getUserFlowUseCase().firstOrNull()
                    postUiEffect(OpenSupportMail(OpenEmailClient(user?.id, user?.email)))
                }
            }
        }
    }

    // Returns how far pricePerMonth lies below highestPricePerMonth, as a rounded percent. For
    // example, 4.99 against 9.99 gives about 50.05 and returns 50, while 9.80 against 9.99 gives
    // about 1.9 and returns 0.
    private fun calculateSavingsPercentage(pricePerMonth: Double, highestPricePerMonth: Double): Int {
        // This guard avoids dividing by zero or by a negative top price.
        if (highestPricePerMonth <= 0.0) {
            return 0
        }

        val savings =
            (highestPricePerMonth - pricePerMonth) / highestPricePerMonth * 100

        // A saving of 3 percent or less returns 0, as does a negative saving from a price above
        // the top.
        return if (savings > 3f) {
            savings.roundToInt()
        } else {
            0
        }
    }

    // Returns the Job of the launched purchase coroutine; callers here ignore it. A purchase the
    // backend verified restarts the app, which then opens as for a subscriber.
    private fun ModificationScope<PaymentV2State, PaywallEvent, PaywallSideEffect>.tryPurchase(
        product: Subscription?
    ): Job {
        return runCoroutine(withProgress = true) {
            // Any other BillingResult posts no effect; the user stays on the paywall.
            if (paymentHelper.tryLaunchPayment(product) == BillingResult.Success) postUiEffect(RestartApp)
        }
    }

    // Builds the display item from one Subscription. highestMonthPrice only feeds the savings
    // percent, while the two flags are copied through unchanged.
    fun Subscription.toSubscriptionItem(
        highestMonthPrice: Double,
        shouldShowSaveBadge: Boolean,
        isPopular: Boolean
    ): SubscriptionItem {
        val productId = this.productId
        val title = this.title
        // The raw price goes into price; the formatted strings built below fill separate fields.
        val priceMonthly = this.price
        val priceMonthlyNumber = this.monthlyPrice
        val priceYearlyNumber = this.yearlyPrice
        // This formatted product price goes into priceFormatted.
        val price = CurrencyFormatter.formatProductPrice(this).toString()
        // Formats monthlyPrice in the product's own currency code for pricePerMonthFormatted.
        val pricePerMonth =
            CurrencyFormatter.formatCurrency(this.currencyCode, this.monthlyPrice).toString()
        val period = this.billingPeriod
        val trialPeriodDays = this.trialDaysCount
        // The saving compares this product's monthly price against the highest one; the top-priced
        // product itself gets 0.
        val savings = calculateSavingsPercentage(
            pricePerMonth = priceMonthlyNumber,
            highestPricePerMonth = highestMonthPrice
        )

        return SubscriptionItem(
            id = productId,
            title = title,
            price = priceMonthly,
            pricePerMonth = priceMonthlyNumber,
            pricePerYear = priceYearlyNumber,
            priceFormatted = price,
            pricePerMonthFormatted = pricePerMonth,
            billingPeriod = period,
            trialDaysCount = trialPeriodDays,
            percentSave = savings,
            shouldShowSaveBadge = shouldShowSaveBadge,
            isPopular = isPopular
        )
    }
}
