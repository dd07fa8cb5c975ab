/*
 * Serializable subscription record with an id, a sale-display flag and an optional note.
 */
package com.lanrilio.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionApiModel(
    val id: String,
    val shouldDisplaySale: Boolean,
    val note: String?,
)
