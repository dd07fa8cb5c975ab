package app.chat

import remote.ApiHolder

/**
 * Clears the chat history; a failed request throws.
 */
class ChatRepositoryHolder(
    val repository: ApiHolder
) {
    suspend operator fun invoke() = repository.deleteChatMessages().getOrThrow()
}
