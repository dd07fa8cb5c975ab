/*
 * Maps a post's JSON, nesting BrideTorUserApiModel for its author and for each user who prayed.
 */
package com.lanrilio.data.community.network.model

import kotlinx.serialization.Serializable

/**
 * A missing isUserRequest key decodes as false, while every other field must be present.
 */
@Serializable
data class BrideTorApiModel(
    val id: String,
    val content: String,
    val isUserRequest: Boolean = false,
    val author: BrideTorUserApiModel,
    val prayersCount: Int,
    val usersHavePrayed: List<BrideTorUserApiModel>
)
