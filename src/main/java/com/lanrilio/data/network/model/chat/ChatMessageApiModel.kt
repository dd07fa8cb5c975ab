/*
 * Serializable chat message whose author and creation time stay as raw strings.
 */
package com.lanrilio.data.network.model.chat

import kotlinx.serialization.Serializable

@Serializable
data class ChatMessageApiModel(
    val id: String,
    val content: String,
    val author: String,
    val createdAt: String
)
