/*
 * Completed purchase of an InAppProduct, pairing the purchase token and order data with the
 * product that was bought.
 */
package billing

data class InAppProductPurchase(
    override val token: String,
    val orderId: String,
    val acknowledged: Boolean,
    val packageName: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean,
    val quantity: Int,
    val product: InAppProduct
) : Purchase2 {

    /**
     * Lists each constructor property by hand, so a newly added property only shows in logs once
     * it is added here.
     */
    override fun toString(): String {
        return "InAppProductPurchase(token=$token, orderId=$orderId, acknowledged=$acknowledged, packageName=$packageName, purchaseTime=$purchaseTime, " +
                "isAutoRenewing=$isAutoRenewing, quantity=$quantity, product=$product)"
    }
}
