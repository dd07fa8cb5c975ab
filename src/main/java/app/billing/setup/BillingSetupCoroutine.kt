package app.billing.setup

import cards.CardContentLambda
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import svg.render.MetricsHolder

class BillingSetupCoroutine(val _this_: MetricsHolder) {
	
	suspend fun setUp(scope: CoroutineScope)
	{
		val outerScope = scope.launch
		{
			CardContentLambda (`_this_`, 6).invoke(this)
		}
		// Connects only when there is no client yet or the held one is disconnected. A client that
		// is connecting or connected is left alone.
		if (_this_.billingClient == null || _this_.billingClient!!.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED)
		{
            // Reuses the held client and builds and stores one only when none exists.
            val client = _this_.billingClient ?: buildClient().also { b -> _this_.billingClient = b }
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

	// Creates the billing client with pending purchases enabled and the holder as purchases listener
    private fun buildClient(): n2.b {
        val context = `_this_`.context
        val builder = n2.a_2(context)
		builder.a = io.sentry.hints.i()
		builder.c = `_this_`
		builder.d = true
		if (context == null) throw IllegalArgumentException("Please provide a valid Context.")
		if (builder.c == null) throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
		if (builder.a == null) throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
		val pendingPurchases = builder.a
		val listener = builder.c
	    return if (listener != null) {
	        if (builder.a()) n2.v(pendingPurchases, context, listener, builder)
	        else n2.b(pendingPurchases, context, listener, builder)
	    } else {
	        if (builder.a()) n2.v(pendingPurchases, context, builder)
	        else n2.b(pendingPurchases, context, builder)
	    }
	}

}
