package app.chat

import remote.ApiHolder

/**
 * The conversation starters offered on the chat hub; a failed request throws.
 */
class ChatRepositoryWrapper(
    val repository: ApiHolder
) {
    suspend operator fun invoke(): List<String> = repository.getRecommendedPrompts().getOrThrow().messages
}
