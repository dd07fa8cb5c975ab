/*
 * Detailed advent entry decoded from JSON: the summary fields plus its activities.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AdventDetailApiModel(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val unlockedAt: String,
    val status: String,
    val activities: List<AdventActivityApiModel>,
) {
    /**
     * Decoding picks each activity's subclass from a JSON type discriminator.
     */
    @Serializable
    sealed class AdventActivityApiModel {
        abstract val id: String
        abstract val isCompleted: Boolean
    }
}
