/*
 * Holds the payment screen's product lists, the chosen product id and a loading flag; EMPTY is the
 * blank value.
 */
package app.ui.state

import app.mvi.UiState

data class PaymentState(
    val subscriptions: List<ProductItem>,
    val items: List<ProductItem>,
    val selectedProductId: String,
    val isLoading: Boolean
) : UiState {
    /**
     * Searches only items, not subscriptions, and yields null when no id matches, as with EMPTY's
     * empty list.
     */
    fun selectedProduct(): ProductItem? = items.firstOrNull { it.id == selectedProductId }

    companion object {
        val EMPTY = PaymentState(
            subscriptions = emptyList(),
            items = emptyList(),
            selectedProductId = "",
            isLoading = false
        )
    }
}
