package app.billing

import api.user.UserApiClient
import billing.BillingResult
import com.lanrilio.data.network.response.SubscriptionApiModel

/** The backend's side of billing: the products the paywall offers, and the verification of a Play purchase. */
class BillingRepository(private val apiClient: UserApiClient) {
    suspend fun products(): List<SubscriptionApiModel> = apiClient.googleProducts(null, null).data.subscriptions

    suspend fun validate(purchaseToken: String): BillingResult = apiClient.verifyGoogleSubscription(purchaseToken)
}
