/*
 * Serializable prayer request that pairs an id with its author model.
 */
package com.lanrilio.data.community.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PrayInfoBrideTorApiModel(
    val id: String,
    val author: BrideTorUserApiModel
)
