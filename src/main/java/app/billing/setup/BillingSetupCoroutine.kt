package app.billing.setup

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingSetupCoroutine(val _this_: BillingManager) {
	
	suspend fun setUp(scope: CoroutineScope)
	{
		// Started at once, so the listener is in place before the client can answer.
		val outerScope = scope.launch(start = CoroutineStart.UNDISPATCHED)
		{
			suspendCancellableCoroutine<Boolean> { _this_.listener = it }
		}
		// Connects only when there is no client yet or the held one is disconnected. A client that
		// is connecting or connected is left alone.
		if (_this_.client == null || _this_.client!!.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED)
		{
            // Reuses the held client and builds and stores one only when none exists.
            val client = _this_.client ?: buildClient().also { b -> _this_.client = b }
            client.startConnection(_this_)
        }
        // Waits for the launched work. The listener is cleared even when the wait is cancelled or
        // throws.
        try
        {
            outerScope.join()
        } finally {
            _this_.listener = null
        }
    }

	suspend fun queryProducts(productIds: Set<String>) = `_this_`.queryProducts(productIds)

	// Creates the billing client with the holder as purchases listener. The Play Store is not on this host, so it
	// is the Play Store stand-in; on a device: BillingClient.newBuilder(context).setListener(_this_)
	// .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    private fun buildClient(): BillingClient = PlayStoreStandIn(_this_)

}
