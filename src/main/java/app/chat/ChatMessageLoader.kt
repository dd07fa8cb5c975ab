package app.chat

import app.cache.store.MessageLoadTask
import app.core.util.toChatMessage
import app.sync.RefreshCaches
import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import remote.ApiHolder

class ChatMessageLoader(val repository: ApiHolder) {

    // the messages are cached under the key (page, query)
    suspend operator fun invoke(page: Int, query: String): List<ChatMessage> {
        // Throws ClassCastException if cacheStore is not a RefreshCaches; on a miss
        // MessageLoadTask loads this page and query.
        val cached = (repository.cacheStore as RefreshCaches).fiveMinuteCache.getOrCompute(arrayOf(page, query), MessageLoadTask(repository, page, query)) as Iterable<ChatMessageApiModel>
        return cached.map { it.toChatMessage() }
    }
}
