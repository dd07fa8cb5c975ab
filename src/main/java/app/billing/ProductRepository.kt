/*
 * Wraps a Play billing manager to load products, run purchases and have the backend verify them.
 * Product ids come from the backend repository; after connecting, the manager is queried in
 * parallel for subscriptions and in-app products with retries, and results are put back in the
 * backend's order. A purchase installs a one-shot callback on the shared manager under a mutex,
 * runs the launch block, waits for that callback, and maps the code and purchase to a result.
 * Successful and restored purchases go to the backend by token for validation.
 */
package app.billing

import android.content.Context
import billing.BillingResult
import billing.FailureCode
import billing.InAppProduct
import billing.InAppProductPurchase
import billing.Product
import billing.PurchaseResult
import billing.PurchaseSuccess
import billing.Subscription
import billing.SubscriptionPurchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class ProductRepository(context: Context, val billingRepository: BillingRepository) {
    val billingClient = BillingManager(context.applicationContext)
    /**
     * Another name for the same manager instance as billingClient.
     */
    val billingManager get() = billingClient
    /**
     * Serializes purchases, since all of them share the single purchaseCallback field on the
     * manager.
     */
    private val mutex = Mutex() 

    // Queries subscriptions and in-app products together, retrying up to five times before rethrowing.
    suspend fun queryWithRetry(productIds: Set<String>, retryCount: Int): Products {
         return try {
            // coroutineScope makes a failure in either query cancel the other and surface here,
            // where it is caught.
            coroutineScope {
                val subscriptions = async { billingClient.querySubscriptions(productIds) }
                val inAppProducts = async { billingClient.queryInAppProducts(productIds) }
                Products(subscriptions.await(), inAppProducts.await())
            }
        } catch (e: Exception) {
            // Starting from 0, the calls run with counts 0 to 5, so six attempts in all; a failure
            // at count 5 is rethrown.
            if (retryCount < 5) {
                queryWithRetry(productIds, retryCount + 1)
            } else throw e
        }
    }

    suspend fun launchPurchase(product: Product, block: suspend () -> Any?): PurchaseResult {
        // A second purchase waits here until the first one has released the lock in finally.
        mutex.lock()
        try {
            // Completed by the billing client with the result code and the purchase, if any.
            val deferred = CompletableDeferred<Pair<Int?, Purchase?>>()
            // The callback is set before block runs, so a result delivered during the launch still
            // reaches the deferred.
            billingClient.purchaseCallback = { code, purchase -> deferred.complete(code to purchase) }
            block()
            val (resultCode, purchase) = deferred.await()
            return mapPurchaseResult(resultCode, product, purchase)
        } catch (e: Exception) {
            // Any exception from the launch block or the wait becomes a failure with no result
            // code.
            return FailureCode(null)
        } finally {
            // Clearing the callback stops a late result from completing a deferred that nobody
            // awaits.
            billingClient.purchaseCallback = null
            mutex.unlock()
        }
    }

    /** The backend's subscriptions that Play lists, in the backend's order. */
    private suspend fun loadSubscriptions(): List<Subscription> {
        val ids = billingRepository.products().map { it.id }
        billingClient.connect()
        val found = queryWithRetry(ids.toSet(), 0).subscriptions
        // Ids that Play did not return are dropped, and an id listed twice by the backend appears
        // twice.
        return ids.mapNotNull { id -> found.firstOrNull { it.productId == id } }
    }

    /**
     * Only subscriptions whose trialDaysCount is exactly zero are kept.
     */
    suspend fun subscriptions(): List<Subscription> = loadSubscriptions().filter { it.trialDaysCount == 0 }

    suspend fun trialSubscription(): Subscription? = loadSubscriptions().firstOrNull { it.trialDaysCount > 0 }

    /** Buys [launchPurchaseBilling] through Play and has the backend verify it; null when nothing was bought. */
    suspend fun tryLaunchPayment(launchPurchaseBilling: Product?): BillingResult? {
        // With no product, returns null without connecting.
        val product = launchPurchaseBilling ?: return null
        billingClient.connect()
        val result = launchPurchase(product) { billingClient.handlePurchase(product) }
        // Any non-success result gives null, and the backend is not called.
        return (result as? PurchaseSuccess)?.let { billingRepository.validate(it.purchase.token) }
    }

    /** The subscriptions that the Play account owns. */
    suspend fun purchases(): List<Purchase> {
        billingClient.connect()
        return billingClient.queryPurchases(BillingClient.ProductType.SUBS)
    }

    /** Has the backend verify the latest subscription the Play account owns; null when it owns none. */
    suspend fun restorePurchases(): BillingResult? =
        purchases().maxByOrNull { it.purchaseTime }?.let { billingRepository.validate(it.purchaseToken) }

    companion object {

        fun mapPurchaseResult(resultCode: Int?, product: Product, purchase: Purchase?): PurchaseResult {
            // A missing purchase, for example after a cancel, keeps the billing result code.
            if (purchase == null) return FailureCode(resultCode)

            // Only the purchase's first product id is compared, so a purchase for a different
            // product counts as a failure.
            if (product.productId != purchase.products.first()) return FailureCode(resultCode)

            return PurchaseSuccess(
                when (product) {
                    is Subscription -> SubscriptionPurchase(purchase.purchaseToken, purchase.orderId ?: "", purchase.isAcknowledged,
                        purchase.packageName, purchase.purchaseTime, purchase.isAutoRenewing, purchase.quantity, product)
                    is InAppProduct -> {
                        InAppProductPurchase(
                            token = purchase.purchaseToken,
                            orderId = purchase.orderId ?: "",
                            acknowledged = purchase.isAcknowledged,
                            packageName = purchase.packageName,
                            purchaseTime = purchase.purchaseTime,
                            quantity = purchase.quantity,
                            isAutoRenewing = purchase.isAutoRenewing,
                            product = product,
                        )
                    }
                },
            )
        }
    }
}
