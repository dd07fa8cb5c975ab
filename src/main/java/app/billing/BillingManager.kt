/*
 * Wraps a Play BillingClient for product queries, purchase lookup and the purchase flow. connect()
 * starts setup only when the client is not ready, and the outcome arrives in the state listener
 * callbacks, which resume the waiting continuation. The query methods turn the client's async
 * callbacks into suspend calls that either return a list or fail with BillingProductsException.
 * Products are then mapped into the app's Subscription and InAppProduct models. Purchase results
 * reach purchaseCallback, whether Play reports them or handlePurchase gives up early.
 */
package app.billing

import android.content.Context
import app.billing.setup.BillingSetupCoroutine
import app.core.AppLifecycle
import billing.BillingPeriod
import billing.InAppProduct
import billing.Product
import billing.Subscription
import billing2.BillingProductsException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.time.Period
import java.util.Currency
import kotlin.coroutines.resume

/**
 * Holds the Play billing client: connects it, queries products and purchases, and launches the purchase flow,
 * whose result reaches [purchaseCallback].
 */
class BillingManager(val context: Context) : PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * A null client makes product queries throw and purchase queries return an empty list.
     */
    var client: BillingClient? = null
    /** Waits for the connection that [BillingSetupCoroutine.setUp] starts. */
    var listener: CancellableContinuation<Boolean>? = null
    /**
     * The callback gets a response code and a purchase; the purchase is null for every outcome
     * except one that Play reports with purchases.
     */
    var purchaseCallback: ((Int?, Purchase?) -> Unit)? = null

    /**
     * A ready client skips setup, and coroutineScope keeps connect suspended until all work setUp
     * launches in it is done.
     */
    suspend fun connect() {
        if (client?.isReady != true) coroutineScope { BillingSetupCoroutine(this@BillingManager).setUp(this) }
    }

    /**
     * The result is true only for OK; the isActive check stops a later callback from resuming the
     * same continuation twice.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        listener?.takeIf { it.isActive }?.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
    }

    /**
     * A disconnect while setup is still pending resumes the waiting listener with false.
     */
    override fun onBillingServiceDisconnected() {
        listener?.takeIf { it.isActive }?.resume(false)
    }

    /**
     * Only the first purchase in the update is passed on; a null list gives a null purchase.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        purchaseCallback?.invoke(result.responseCode, purchases?.firstOrNull())
    }

    /**
     * Subscriptions are queried before in-app products, one after the other, and a failure in
     * either propagates.
     */
    suspend fun queryProducts(productIds: Set<String>) = Products(querySubscriptions(productIds), queryInAppProducts(productIds))

    suspend fun querySubscriptions(productIds: Set<String>): List<Subscription> =
        queryDetails(productIds, BillingClient.ProductType.SUBS).mapNotNull { it.toSubscription() }

    suspend fun queryInAppProducts(productIds: Set<String>): List<InAppProduct> =
        queryDetails(productIds, BillingClient.ProductType.INAPP).mapNotNull { it.toInAppProduct() }

    private suspend fun queryDetails(productIds: Set<String>, type: String): List<ProductDetails> {
        // The client check comes before the empty check, so even an empty id set fails when there
        // is no client.
        val billingClient = client ?: throw BillingProductsException(type, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Not connected", productIds)
        if (productIds.isEmpty()) return emptyList()
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        // A code other than OK fails the coroutine with the product type, the code, Play's debug
        // message and the requested ids.
        return suspendCancellableCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { result, details ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) cont.resume(details.productDetailsList)
                else cont.resumeWith(Result.failure(BillingProductsException(type, result.responseCode, result.debugMessage, productIds)))
            }
        }
    }

    /** The purchases of [type] that the Play account owns. */
    suspend fun queryPurchases(type: String): List<Purchase> {
        val billingClient = client ?: return emptyList()
        return suspendCancellableCoroutine { cont ->
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) cont.resume(purchases)
                else cont.resumeWith(Result.failure(BillingProductsException(type, result.responseCode, result.debugMessage, emptySet())))
            }
        }
    }

    /** Opens Play's purchase flow for [product] over the resumed activity; its end reaches [purchaseCallback]. */
    fun handlePurchase(product: Product) {
        // Without product details the callback gets (null, null) and no flow opens; the trailing
        // Unit keeps the return type when no callback is set.
        val details = product.productDetails ?: return purchaseCallback?.invoke(null, null) ?: Unit
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only the first subscription offer's token is used; an in-app product has no subscription
        // offers, so it gets none.
        details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        // Without a resumed activity the callback gets ERROR and no flow starts.
        val activity = AppLifecycle.resumedActivity?.get() ?: return purchaseCallback?.invoke(BillingClient.BillingResponseCode.ERROR, null) ?: Unit
        val result = client?.launchBillingFlow(activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
        // A failed launch reports its code, and a null client reports null; after an OK launch the
        // result comes later through onPurchasesUpdated.
        if (result?.responseCode != BillingClient.BillingResponseCode.OK) purchaseCallback?.invoke(result?.responseCode, null)
    }

    private fun ProductDetails.toSubscription(): Subscription? {
        // The first offer's last pricing phase is the base price, and its first phase counts as
        // introductory only when there are two or more phases.
        val phases = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList ?: return null
        val base = phases.lastOrNull() ?: return null
        val intro = phases.takeIf { it.size > 1 }?.first()
        // For phases [P7D at 0 micros, P1Y at 49_990_000 micros], price is 49.99,
        // introductoryPrice 0.0 and trialDaysCount 7. A base period that BillingPeriod.from
        // rejects makes the whole result null, so mapNotNull drops the product.
        return Subscription(
            productId = productId,
            title = title,
            priceText = base.formattedPrice,
            price = base.priceAmountMicros / 1_000_000.0,
            currency = Currency.getInstance(base.priceCurrencyCode).symbol,
            currencyCode = base.priceCurrencyCode,
            productDetails = this,
            introductoryPriceText = intro?.formattedPrice ?: "",
            introductoryPrice = (intro?.priceAmountMicros ?: 0L) / 1_000_000.0,
            introductoryPricePeriod = intro?.let { Period.parse(it.billingPeriod) },
            introductoryPriceCycles = intro?.billingCycleCount ?: 0,
            trialDaysCount = intro?.takeIf { it.priceAmountMicros == 0L }?.let { Period.parse(it.billingPeriod).days } ?: 0,
            billingPeriod = BillingPeriod.from(base.billingPeriod) ?: return null,
        )
    }

    private fun ProductDetails.toInAppProduct(): InAppProduct? {
        // A product without a one-time offer gives null and is dropped; prices in micros are
        // divided by one million.
        val offer = oneTimePurchaseOfferDetails ?: return null
        return InAppProduct(productId, title, offer.formattedPrice, offer.priceAmountMicros / 1_000_000.0,
            Currency.getInstance(offer.priceCurrencyCode).symbol, offer.priceCurrencyCode, this)
    }
}
