package billing

import com.android.billingclient.api.ProductDetails

/** A product offered through Play: a [Subscription] or an [InAppProduct]. */
sealed class Product {
    abstract val productId: String
    abstract val productDetails: ProductDetails?
}
