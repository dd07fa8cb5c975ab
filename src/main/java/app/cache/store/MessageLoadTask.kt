package app.cache.store

import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import remote.ApiHolder

/** Loads one page of the chat history for the message cache; a failed request throws. */
class MessageLoadTask(
    private val repository: ApiHolder,
    private val limit: Int,
    private val lastMessageId: String?,
) : suspend () -> List<ChatMessageApiModel> {
    override suspend fun invoke(): List<ChatMessageApiModel> =
        repository.getChatMessages(limit, lastMessageId).getOrThrow()
}
