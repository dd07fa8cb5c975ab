/*
 * Advent entry decoded from JSON by kotlinx.serialization; unlock time and status stay raw
 * strings.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AdventApiModel(
    val id: String,
    val unlockedAt: String,
    val title: String,
    val status: String,
    val imageUrl: String,
    val description: String,
)
