package app.chat

import app.cache.store.MessageLoadTask
import app.content.model.ChatMessage
import app.core.util.toChatMessage
import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import remote.ApiHolder

class ChatMessageLoader(val repository: ApiHolder) {

    // the messages are cached under the key (limit, lastMessageId)
    suspend fun loadMessages(limit: Int, lastMessageId: String?): List<ChatMessage> {
        // On a miss MessageLoadTask loads this page.
        val cached: List<ChatMessageApiModel> = repository.cacheStore.fiveMinuteCache.getOrCompute(arrayOf(limit, lastMessageId), MessageLoadTask(repository, limit, lastMessageId))
        return cached.map { it.toChatMessage() }
    }
}
