/*
 * Maps a user's JSON, where id is required but name and avatarUrl may be null.
 */
package com.lanrilio.data.community.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BrideTorUserApiModel(
    val id: String,
    val name: String?,
    val avatarUrl: String?
)
