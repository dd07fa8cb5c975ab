/*
 * Holds the chat catalog screen's UI state: a loading flag, whether a chat exists, and its
 * messages. Empty is the starting value.
 */
package app.navigation5

import app.content.model.ChatMessage
import app.mvi.UiState

data class ChatCatalogState(
    val isLoading: Boolean,
    val hasChat: Boolean,
    val chatMessages: List<ChatMessage>,
) : UiState {
    companion object {
        val Empty = ChatCatalogState(
            isLoading = false,
            hasChat = false,
            chatMessages = emptyList()
        )
    }
}
