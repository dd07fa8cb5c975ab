package app.chat

import app.core.util.toChatMessage
import remote.ApiHolder

class ChatMessageFetcher(
    val repository: ApiHolder,
) {

    /**
     * A failed Result passes through unchanged; only a success becomes ChatMessage.
     */
    suspend operator fun invoke(messageId: String): Result<ChatMessage> =
        repository.getChatMessage(messageId).map { it.toChatMessage() }
}
