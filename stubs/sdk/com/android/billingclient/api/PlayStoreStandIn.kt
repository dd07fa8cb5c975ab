// Stand-in for the Google Play Store's billing service, which this host (Robolectric) does not have: the real
// BillingClient answers BILLING_UNAVAILABLE there. It is a BillingClient that answers unpaid: it lists the
// subscriptions it is asked for (price, period and free-trial days read from the product id, such as
// "annual_59.99" or "annual_89.99_3trial"), owns no purchases, and its purchase flow ends in USER_CANCELED.
// Only a test's own call (approveNextPurchase, addOwnedPurchase) makes a purchase succeed or exist.
// It reads the request objects through their 8.3.0 accessors (zza...), so it follows that version.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class PlayStoreStandIn(private val listener: PurchasesUpdatedListener?) : BillingClient() {

    companion object {
        private val approved = mutableMapOf<String, String>()
        private val owned = mutableListOf<Purchase>()

        /** Test hook: the next purchase flow of [productId] succeeds with [purchaseToken]. */
        @Synchronized
        fun approveNextPurchase(productId: String, purchaseToken: String) { approved[productId] = purchaseToken }

        /** Test hook: the Play account already owns this subscription. */
        @Synchronized
        fun addOwnedPurchase(productId: String, purchaseToken: String) { owned += purchase(productId, purchaseToken) }

        @Synchronized
        fun reset() { approved.clear(); owned.clear() }

        private fun purchase(productId: String, token: String) = Purchase(
            JSONObject().put("orderId", "GPA.$token").put("packageName", "com.lanrilio").put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 1).put("purchaseToken", token)
                .put("quantity", 1).put("autoRenewing", true).put("acknowledged", false).toString(), "")

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        private fun phase(micros: Long, period: String, mode: Int, cycles: Int) = JSONObject()
            .put("priceAmountMicros", micros).put("priceCurrencyCode", "USD")
            .put("formattedPrice", String.format(Locale.US, "$%.2f", micros / 1_000_000.0))
            .put("billingPeriod", period).put("recurrenceMode", mode).put("billingCycleCount", cycles)

        /** The details of a subscription named like "monthly_12.99" or "annual_89.99_3trial"; null if the id says neither. */
        fun details(productId: String): ProductDetails? {
            val parts = productId.lowercase(Locale.US).split('_')
            val period = when {
                parts.any { it.startsWith("week") } -> "P1W"
                parts.any { it.startsWith("quarter") || it == "3month" } -> "P3M"
                parts.any { it.startsWith("month") } -> "P1M"
                parts.any { it.startsWith("annual") || it.startsWith("year") } -> "P1Y"
                else -> return null
            }
            val price = parts.firstNotNullOfOrNull { it.toDoubleOrNull() } ?: return null
            val trialDays = parts.firstOrNull { it.endsWith("trial") }?.removeSuffix("trial")?.toIntOrNull()
            val phases = JSONArray()
            if (trialDays != null) phases.put(phase(0, "P${trialDays}D", 2, 1))
            phases.put(phase((price * 1_000_000).toLong(), period, 1, 0))
            val title = productId.replace('_', ' ')
            val offer = JSONObject().put("basePlanId", "base").put("offerIdToken", "offer-$productId")
                .put("offerTags", JSONArray()).put("pricingPhases", phases)
            return ProductDetails(JSONObject().put("productId", productId).put("type", ProductType.SUBS)
                .put("title", "$title (Lanrilio)").put("name", title).put("description", title)
                .put("subscriptionOfferDetails", JSONArray().put(offer)).toString())
        }
    }

    private var state = ConnectionState.DISCONNECTED

    /**
     * The listener is called at once, on the calling thread, with OK; the real BillingClient binds
     * to the Play service and reports setup later.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        state = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() { state = ConnectionState.CLOSED }
    override fun isReady() = state == ConnectionState.CONNECTED
    override fun getConnectionState() = state

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) return listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED),
            QueryProductDetailsResult.create(emptyList(), emptyList()))
        // Only SUBS products come back here; any in-app products asked for are left out, whereas
        // the real client would list them as well.
        val products = params.zza().filterIsInstance<QueryProductDetailsParams.Product>()
            .filter { it.zzb() == ProductType.SUBS }.mapNotNull { details(it.zza()) }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), QueryProductDetailsResult.create(products, emptyList()))
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val list = synchronized(Companion) { if (params.zza() == ProductType.SUBS) owned.toList() else emptyList() }
        listener.onQueryPurchasesResponse(result(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED), list)
    }

    /**
     * No purchase screen is shown: onPurchasesUpdated fires before this returns, whereas the real
     * client shows Play's dialog and reports the outcome afterwards.
     */
    override fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        val productId = (params.zzk().firstOrNull() as? BillingFlowParams.ProductDetailsParams)?.zza()?.productId
            ?: return result(BillingResponseCode.DEVELOPER_ERROR, "No product")
        val token = synchronized(Companion) { approved.remove(productId) }
        if (token == null) {
            listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        } else {
            val bought = purchase(productId, token)
            synchronized(Companion) { owned += bought }
            listener?.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(bought))
        }
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))

    /**
     * Always ITEM_NOT_OWNED here, even for a purchase the account owns; the real client consumes
     * an owned purchase and answers OK.
     */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

    /**
     * Every feature reads as unsupported here, unlike the real client, which answers OK for
     * features the Play Store offers.
     */
    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    /**
     * These throw instead of answering their listener as the real client does.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException("Not offered by the Play Store stand-in")
    override fun showAlternativeBillingOnlyInformationDialog(a: android.app.Activity, l: AlternativeBillingOnlyInformationDialogListener) = unsupported()
    override fun showExternalOfferInformationDialog(a: android.app.Activity, l: ExternalOfferInformationDialogListener) = unsupported()
    override fun showInAppMessages(a: android.app.Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unsupported()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
    override fun createBillingProgramReportingDetailsAsync(p: BillingProgramReportingDetailsParams, l: BillingProgramReportingDetailsListener) = unsupported()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unsupported()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unsupported()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unsupported()
    override fun isBillingProgramAvailableAsync(program: Int, l: BillingProgramAvailabilityListener) = unsupported()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unsupported()
    override fun launchExternalLink(a: android.app.Activity, p: LaunchExternalLinkParams, l: LaunchExternalLinkResponseListener) = unsupported()
}
