package app.payment2

import app.mvi.UiState

/**
 * selectedProductId may be null. isTrialSelected tracks the trial choice separately.
 */
data class PaymentV3State(
    val isLoading: Boolean,
    val trialSubscription: SubscriptionItem?,
    val products: List<Any>,
    val subscriptions: List<SubscriptionItem>,
    val selectedProductId: String?,
    val isTrialSelected: Boolean,
) : UiState
