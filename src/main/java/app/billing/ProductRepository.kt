package app.billing

import android.content.Context
import app.net.SharedUtils
import billing.FailureCode
import billing.InAppProduct
import billing.InAppProductPurchase
import billing.Product
import billing.PurchaseResult
import billing.PurchaseSuccess
import billing.Subscription
import com.android.billingclient.api.Purchase
import app.articles3.RepositoryCallLambda
import svg.render.MetricsHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class ProductRepository(context: Context, private val billingRepository: io.sentry.android.replay.util.c) {
    private val billingClient = MetricsHolder(context.applicationContext)
    /**
     * Only one purchase may run at a time, because the billing client holds a single
     * purchaseCallback.
     */
    private val mutex = Mutex() 

    // Queries subscriptions and in-app products together, retrying up to five times before rethrowing.
    suspend fun queryWithRetry(productIds: Set<String>, retryCount: Int): Products {
         return try {
            // If either query fails, coroutineScope cancels the other and the exception reaches
            // the retry below.
            coroutineScope {
                val subscriptions = async { billingClient.querySubscriptions(productIds) }
                val inAppProducts = async { billingClient.queryInAppProducts(productIds) }
                Products(subscriptions.await(), inAppProducts.await())
            }
        } catch (e: Exception) {
            // Retries run immediately with no delay. Starting at 0 gives six attempts in total.
            if (retryCount < 5) {
                queryWithRetry(productIds, retryCount + 1)
            } else throw e
        }
    }

    suspend fun launchPurchase(product: Product, block: RepositoryCallLambda): PurchaseResult {
        mutex.lock()
        try {
            // Completed by the billing client with the result code and the purchase, if any.
            val deferred = CompletableDeferred<Pair<Int?, Purchase?>>()
            // Installed before block() starts the flow, so an early result is not missed.
            billingClient.purchaseCallback = kotlinx.coroutines.tasks.a_2(deferred)
            block()
            val (resultCode, purchase) = deferred.await()
            return mapPurchaseResult(resultCode, product, purchase)
        } catch (e: Exception) {
            // Any failure, including a thrown mismatch check, reports no result code.
            return FailureCode(null)
        } finally {
            // Cleared so a late callback cannot complete a finished request.
            billingClient.purchaseCallback = null
            mutex.unlock()
        }
    }

    companion object {

        fun mapPurchaseResult(resultCode: Int?, product: Product, purchase: Purchase?): PurchaseResult {
            if (purchase == null) return FailureCode(resultCode)

            // Only the first product ID is compared, and first() throws if the list is empty.
            if (product.productId != purchase.products.first()) return FailureCode(resultCode)

            return PurchaseSuccess(
                when (product) {
                    is Subscription -> SharedUtils.toPurchaseRecord(purchase, product)
                    is InAppProduct -> {
                        InAppProductPurchase(
                            token = purchase.purchaseToken,
                            orderId = purchase.orderId ?: "",
                            isAcknowledged = purchase.isAcknowledged,
                            packageName = purchase.packageName,
                            purchaseTime = purchase.purchaseTime,
                            quantity = purchase.quantity,
                            isAutoRenewing = purchase.isAutoRenewing,
                            inAppProduct = product,
                        )
                    }
                },
            )
        }
    }
}
