/*
 * Turns a Play Billing purchase and its subscription into a SubscriptionPurchase by reading fields
 * from the purchase's original JSON.
 */
package app.net

import android.text.TextUtils
import billing.Subscription
import billing.SubscriptionPurchase
import com.android.billingclient.api.Purchase
import org.json.JSONObject

fun toPurchaseRecord(purchase: Purchase, subscription: Subscription): SubscriptionPurchase {
    val po = JSONObject(purchase.originalJson)
    // "token" takes precedence; "purchaseToken" is the fallback.
    val token = po.optString("token", po.optString("purchaseToken"))
    // Missing fields take defaults: orderId becomes an empty string, acknowledged is true,
    // quantity is 1, other booleans are false and numbers are 0.
    val orderId = po.optString("orderId")
    return SubscriptionPurchase(
        token,
        orderId.takeUnless { TextUtils.isEmpty(it) } ?: "",
        po.optBoolean("acknowledged", true),
        po.optString("packageName"),
        po.optLong("purchaseTime"),
        po.optBoolean("autoRenewing"),
        po.optInt("quantity", 1),
        subscription,
    )
}
