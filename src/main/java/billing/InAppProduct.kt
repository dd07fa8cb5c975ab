/*
 * One-time product with its id, title, price as text and number, currency fields and optional
 * ProductDetails.
 */
package billing

import com.android.billingclient.api.ProductDetails

data class InAppProduct(
    override val productId: String,
    val title: String,
    val priceText: String,
    val price: Double,
    val currency: String,
    val currencyCode: String,
    override val productDetails: ProductDetails?,
) : Product()
