package remote

import app.sync.RefreshCaches
import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import com.lanrilio.data.network.model.chat.RecommendedPromptsApiModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import response.ResponseData

/**
 * The assistant chat's repository: the calls of the chat that the other clients lack, and the
 * caches its message pages are kept in.
 */
class ApiHolder(
    private val httpClient: HttpClient,
    val cacheStore: RefreshCaches,
) {
    /** A page of the chat history, newest first; [lastMessageId] is the oldest message already held. */
    suspend fun getChatMessages(limit: Int, lastMessageId: String?): Result<List<ChatMessageApiModel>> =
        httpClient.get {
            url("api/v2/user/ai-chat/messages")
            parameter("limit", limit)
            parameter("lastMessageId", lastMessageId)
        }.toResult()

    /** Sends the user's message; the answer is the assistant's reply. The cached history pages are dropped. */
    suspend fun sendChatMessage(content: String): Result<ChatMessageApiModel> =
        httpClient.post {
            url("api/v2/user/ai-chat/messages")
            setBody(mapOf("content" to content))
        }.toResult<ChatMessageApiModel>().also { cacheStore.fiveMinuteCache.clear() }

    /** Clears the whole chat history on the backend and the cached history pages. */
    suspend fun deleteChatMessages(): Result<Unit> {
        val response = httpClient.delete { url("api/v2/user/ai-chat/messages") }
        cacheStore.fiveMinuteCache.clear()
        return if (response.status.isSuccess()) Result.success(Unit) else Result.failure(Exception(response.bodyAsText()))
    }

    /** One message of the chat, for example the reply that a notification names. */
    suspend fun getChatMessage(messageId: String): Result<ChatMessageApiModel> =
        httpClient.get { url("api/v2/user/ai-chat/messages/$messageId") }.toResult()

    /** The conversation starters offered before the user writes. */
    suspend fun getRecommendedPrompts(): Result<RecommendedPromptsApiModel> =
        httpClient.get { url("api/v2/user/ai-chat/recommended-prompts") }.toResult()

    // As in UserApiClient: a non-2xx status becomes a failure with the body text as its message;
    // exceptions raised while sending propagate.
    private suspend inline fun <reified T> HttpResponse.toResult(): Result<T> =
        if (status.isSuccess()) Result.success(body<ResponseData<T>>().data) else Result.failure(Exception(bodyAsText()))
}
