/*
 * Payment screen state. subscriptions drives the cards, selectedProductId marks the chosen one,
 * and isLoading disables the buttons.
 */
package app.payment2

import app.mvi.UiState
import billing.Subscription

data class PaymentV3State(
    val isLoading: Boolean,
    val trialSubscription: SubscriptionItem?,
    val products: List<Subscription>,
    val subscriptions: List<SubscriptionItem>,
    val selectedProductId: String?,
    val isTrialSelected: Boolean,
) : UiState
