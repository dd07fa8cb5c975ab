/*
 * Fetches the FAQ list with a GET to info/faq and decodes the JSON body into an ApiResponse of
 * questions using the shared JsonConfig settings. A non-success status instead decodes the body as
 * an ApiResponse of ApiError and throws its message as an ApiException. Every exception raised
 * inside the try, including that ApiException and any decoding failure, is logged at error
 * priority and rethrown unchanged.
 */
package app.network2

import app.cache.JsonConfig
import app.exceptions.ApiException
import app.logging.LogPriority
import app.logging.Logger
import app.model2.ApiError
import app.model2.ApiResponse
import app.question.Question
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlin.text.Charsets
import kotlinx.serialization.decodeFromString

class FaqRepository(
    private val httpClient: HttpClient
) {

    suspend fun fetchFaqs(): ApiResponse<List<Question>> {
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url("info/faq")
        requestBuilder.method = HttpMethod.Get
        // Execution sits outside the try, so a failure while sending the request propagates
        // without this error log.
        val response = HttpStatement(requestBuilder, httpClient).execute()
        try {
            if (response.status.isSuccess()) {
                val json = JsonConfig.json
                return json.decodeFromString<ApiResponse<List<Question>>>(response.bodyAsText(Charsets.UTF_8))
            }
            // A failed response carries an error payload that is turned into an exception.
            val body = response.bodyAsText(Charsets.UTF_8)
            // Only the data field of the error envelope is kept, and its message becomes the
            // exception text.
            val error = JsonConfig.json.decodeFromString<ApiResponse<ApiError>>(body).data
            throw ApiException(error.message)
        } catch (exception: Exception) {
            Logger.log(LogPriority.ERROR) { "Failed to fetch FAQ: ${exception.message}" }
            throw exception
        }
    }
}
