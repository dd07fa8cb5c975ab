// Stand-in for GrowthBook's Ktor network dispatcher (io.growthbook.sdk:NetworkDispatcherKtor), which the registry
// does not serve. It does the same work with the app's Ktor client: GET of the features URL that the SDK builds from
// its apiHost and client key, POST of the remote-evaluation body, and the server-sent features stream when
// syncRefreshEnabled is set.
package com.sdk.growthbook.network

import com.sdk.growthbook.utils.Resource
import com.sdk.growthbook.utils.SSEConnectionController
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Runs each GrowthBook request on the given Ktor client inside an IO scope with a SupervisorJob,
 * so one failed request does not cancel the others. GET and POST pass the body text to onSuccess,
 * and pass a non-2xx status or any thrown error to onError. The POST body map is turned into JSON
 * by toJson. The features stream is an empty flow unless syncRefreshEnabled is set. Otherwise it
 * emits the joined data lines of each "features" event when a blank line arrives, and emits any
 * exception as Resource.Error.
 */
class GBNetworkDispatcherKtor(
    private val client: HttpClient,
    private val syncRefreshEnabled: Boolean = false,
) : NetworkDispatcher {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun consumeGETRequest(
        request: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ): Job = scope.launch {
        runCatching { client.get(request).textOrThrow() }.fold(onSuccess, onError)
    }

    override fun consumePOSTRequest(
        url: String,
        bodyParams: Map<String, Any>,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        scope.launch {
            runCatching {
                client.post(url) {
                    contentType(ContentType.Application.Json)
                    setBody(Json.encodeToString(JsonElement.serializer(), toJson(bodyParams)))
                }.textOrThrow()
            }.fold(onSuccess, onError)
        }
    }

    /** Emits the data of each "features" event of the stream until the controller stops it. */
    override fun consumeSSEConnection(
        url: String,
        sseController: SSEConnectionController?,
    ): Flow<Resource<String>> = if (!syncRefreshEnabled) emptyFlow() else flow {
        try {
            client.prepareGet(url) { header(HttpHeaders.Accept, "text/event-stream") }.execute { response ->
                val channel = response.bodyAsChannel()
                var event = ""
                val data = StringBuilder()
                while (sseController?.isStopped() != true) {
                    val line = channel.readUTF8Line() ?: break
                    when {
                        line.startsWith("event:") -> event = line.substringAfter(':').trim()
                        line.startsWith("data:") -> data.append(line.substringAfter(':').trim())
                        line.isEmpty() -> {
                            if (event == "features" && data.isNotEmpty()) emit(Resource.Success(data.toString()))
                            event = ""
                            data.clear()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    private suspend fun HttpResponse.textOrThrow(): String {
        val text = bodyAsText()
        if (!status.isSuccess()) throw IllegalStateException("HTTP ${status.value}: $text")
        return text
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map(::toJson))
        else -> JsonPrimitive(value.toString())
    }
}
