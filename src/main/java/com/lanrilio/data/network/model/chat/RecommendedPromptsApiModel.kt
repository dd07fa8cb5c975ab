/*
 * Serializable wrapper that holds only a list of message strings.
 */
package com.lanrilio.data.network.model.chat

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedPromptsApiModel(
    val messages: List<String>
)
