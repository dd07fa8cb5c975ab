/*
 * Immutable screen state, where products holds display items and subscriptions keeps the raw
 * billing entries.
 */
package app.payment.expired

import app.mvi.UiState
import billing.Subscription

data class PaymentV3ExpiredState(
    val isLoading: Boolean = false,
    val products: List<SubscriptionItem> = emptyList(),
    val subscriptions: List<Subscription> = emptyList(),
    val selectedProductId: String? = null,
) : UiState
