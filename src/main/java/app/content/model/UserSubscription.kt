/*
 * A serializable record of a subscription's status, period and billing provider.
 */
package app.content.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscription(
    val status: SubscriptionStatus,
    val period: String,
    val billingProvider: BillingProvider
)
