/*
 * Carries subscription status, period and billing provider as plain serializable strings.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionStatusApiModel(
    val status: String,
    val period: String,
    val billingProvider: String,
)
