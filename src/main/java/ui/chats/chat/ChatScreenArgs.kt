/*
 * Serializable chat screen arguments: messages, prefilled input text, chip visibility and an
 * optional referer that defaults to null.
 */
package ui.chats.chat

import app.content.model.ChatMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.chats.chat.ChatScreen.ChatScreenArgs")
data class ChatScreenArgs(
    val messages: List<ChatMessage>,
    val preInput: String,
    val shouldShowChips: Boolean,
    val referer: String? = null
)
