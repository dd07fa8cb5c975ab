/*
 * UI state of the paywall screen; ProductsStateMapper returns updated copies of it.
 */
package app.payment

import app.mvi.UiState
import billing.Subscription

data class PaymentV2State(
    val isSubExpired: Boolean,
    val isLoading: Boolean,
    val trialSubscription: SubscriptionItem?,
    val products: List<SubscriptionItem>,
    val subscriptions: List<Subscription>,
    val selectedProductId: String?,
) : UiState
