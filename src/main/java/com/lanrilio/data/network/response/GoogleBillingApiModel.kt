/*
 * Serializable network response that wraps a list of subscription records.
 */
package com.lanrilio.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GoogleBillingApiModel(
    val subscriptions: List<SubscriptionApiModel>,
)
