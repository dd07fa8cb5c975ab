package app.chat

import app.content.model.ChatMessage
import app.core.util.toChatMessage
import remote.ApiHolder

class ChatMessageFetcher(
    val repository: ApiHolder,
) {

    /**
     * Sends the user's message; a failed Result passes through unchanged, a success is the
     * assistant's reply as ChatMessage.
     */
    suspend operator fun invoke(content: String): Result<ChatMessage> =
        repository.sendChatMessage(content).map { it.toChatMessage() }
}
