/*
 * Wraps the journaling endpoints of the v3 API: posting, deleting and patching answers, and paging
 * through general questions, themed questions and answers. Each suspend method builds its URL with
 * ApiEndpoint.ApiV3.buildUrl, sends the request through the client inherited from BaseApiService
 * with applyRequestDefaults called inside the builder, then reads the body as text. A success
 * status leads to decoding a ResponseData envelope, whose data list the three fetch methods return
 * and the three write methods discard. Any other status leads to decoding ErrorData, reporting it
 * through the inherited analytics tracker and throwing. The class declares no state of its own, so
 * its methods need no call order.
 */
package api.user

import app.analytics3.AnalyticsTracker
import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorData
import app.error.WrappedApiException
import app.model.serial.CreateJournalRequest
import com.lanrilio.data.network.model.journal.JournalEntryApiModel
import com.lanrilio.data.network.model.journal.JournalQuestionApiModel
import headers.ApiEndpoint
import headers.BaseApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.http.toURI
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlinx.serialization.builtins.serializer
import request.applyRequestDefaults
import response.ResponseData

/**
 * Every call follows the same contract: a status that isSuccess() rejects is reported as an "app_error"
 * analytics event and then thrown as ApiException. I/O and unresolved-host failures are rethrown
 * as WrappedApiException with the original as the cause. A body that fails to decode escapes as
 * the serialization exception itself.
 */
class JournalApiClient(
    httpClient: HttpClient,
    analyticsTracker: AnalyticsTracker
) : BaseApiService(httpClient, analyticsTracker) {

    /**
     * POST → Create new journal entry (answer a journal question).
     */
    suspend fun postAnswer(request: CreateJournalRequest){
        // The try covers URL building, sending and reading the body, so a connection that fails
        // partway through bodyAsText is also turned into WrappedApiException.
        try {
            val url = ApiEndpoint.ApiV3.buildUrl("user/journaling/answers")
            val response = client.post {
                method = HttpMethod.Post
                url(url)
                setBody(request)
                // Every request builder in this class ends with applyRequestDefaults, so a new
                // endpoint added here needs the same call to get the same request setup.
                applyRequestDefaults()
            }

            // isSuccess accepts only 2xx statuses, so 201 or 204 take this branch, while 304 or
            // 404 take the error branch.
            if (response.status.isSuccess()) {
                val responseText = response.bodyAsText()
                // The decoded value is dropped, but decoding still runs, so a body that is not a
                // ResponseData envelope with a Unit payload fails the call with a serialization
                // exception.
                JsonConfigs.defaultJson.decodeFromString(
                    ResponseData.serializer(Unit.serializer()),
                    responseText,
                )
            } else {
                val responseText = response.bodyAsText()
                // If the error body does not match ErrorData, the serialization exception escapes
                // from here, so analytics is never tracked and no ApiException is thrown.
                val errorData = JsonConfigs.defaultJson.decodeFromString(
                    ErrorData.serializer(),
                    responseText,
                )
                // The URI comes from response.request, the request that was actually sent, so it
                // reflects the final URL built above.
                val requestUri = response.request.url.toURI()
                // The reported code is errorData.error.statusCode from the decoded body, not
                // response.status, so it is whatever the server wrote into its error object.
                val meta = mapOf(
                    "http_error_code" to errorData.error.statusCode,
                    "http_error_message" to errorData.error.cause,
                    "url" to requestUri,
                )
                analytics.trackEvent("app_error", meta)
                throw ApiException(errorData.error)
            }
        } catch (e: IOException) {
            // Throwable.localizedMessage returns message unless a subclass overrides it, so this
            // usually repeats the same text, e.g. "Network error: timeout | timeout", or "Network
            // error: null | null" when there is no message.
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }
    }

    /**
     * DELETE answers/{questionId} → Remove a journal answer.
     */
    suspend fun fetchAnswer(questionId: String){
        try {
            // questionId is placed into the path as given, so "abc" yields a path ending in
            // "answers/abc", the same path updateAnswer patches.
            val url = ApiEndpoint.ApiV3.buildUrl("user/journaling/answers/$questionId")
            // This sends a DELETE for that answer; on success nothing is returned beyond the
            // envelope check below.
            val response: HttpResponse = client.delete {
                method = HttpMethod.Delete
                url(url)
                applyRequestDefaults()
            }

            if (response.status.isSuccess()) {
                val responseText = response.bodyAsText()
                JsonConfigs.defaultJson.decodeFromString(
                    ResponseData.serializer(Unit.serializer()),
                    responseText,
                )
            } else {
                val responseText = response.bodyAsText()
                val errorData = JsonConfigs.defaultJson.decodeFromString(
                    ErrorData.serializer(),
                    responseText,
                )
                val requestUri = response.request.url.toURI()
                val meta = mapOf(
                    "http_error_code" to errorData.error.statusCode,
                    "http_error_message" to errorData.error.cause,
                    "url" to requestUri,
                )
                analytics.trackEvent("app_error", meta)
                throw ApiException(errorData.error)
            }
        } catch (e: IOException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }
    }

    /**
     * GET ?limit={limit}&lastQuestionId={lastQuestionId} → Fetch paginated general journal questions.
     */
    suspend fun fetchGeneralQuestions(
        limit: Int,
        lastQuestionId: String?
    ): List<JournalQuestionApiModel>
     {
        try {
            val url = ApiEndpoint.ApiV3.buildUrl("user/journaling/general-questions")

            // limit is always sent, and lastQuestionId only when non-null; limit 20 with null
            // gives "?limit=20" for the first page, and with "q7" gives
            // "?limit=20&lastQuestionId=q7" for the page after it.
            val response: HttpResponse = client.get(url) {
                parameter("limit", limit)
                lastQuestionId?.let { parameter("lastQuestionId", it) }
                applyRequestDefaults()
            }

            if (response.status.isSuccess()) {
                val responseText = response.bodyAsText()

                // Only the data list is returned, and any other fields of the ResponseData
                // envelope are discarded; how unknown JSON keys are treated depends on
                // JsonConfigs.defaultJson.
                val journalQuestion = JsonConfigs.defaultJson
                    .decodeFromString<ResponseData<List<JournalQuestionApiModel>>>(responseText)

                return journalQuestion.data
            } else {
                val responseText = response.bodyAsText()
                // Same error path as the write methods: a body that does not decode as ErrorData
                // escapes as a serialization exception before analytics is called.
                val errorData = JsonConfigs.defaultJson.decodeFromString<ErrorData>(responseText)

                val requestUri = response.request.url.toURI()
                val meta = mapOf(
                    "http_error_code" to errorData.error.statusCode,
                    "http_error_message" to errorData.error.cause,
                    "url" to requestUri,
                )

                analytics.trackEvent("app_error", meta)
                throw ApiException(errorData.error)
            }
        } catch (e: IOException) {
            // Both network catches wrap the original exception as the cause, so callers can still
            // inspect the underlying failure.
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }

    }

    /**
     * GET ?limit={limit}&lastCreatedAt={timestamp} → Fetch paginated journal entries (answers).
     */
    suspend fun fetchAnswers(
        limit: Int,
        lastCreatedAt: String?,
    ): List<JournalEntryApiModel>
    {
        try {
            val url = ApiEndpoint.ApiV3.buildUrl("user/journaling/answers")
            // Answers are paged through the same path that postAnswer posts to, told apart by the
            // GET method and the query parameters.
            val response: HttpResponse = client.get(url) {
                parameter("limit", limit)
                // lastCreatedAt is passed through as a raw string with no parsing or formatting,
                // so it must already be in the form the server expects; null omits the parameter
                // and asks for the first page.
                lastCreatedAt?.let { parameter("lastCreatedAt", it) }
                applyRequestDefaults()
            }

            if (response.status.isSuccess()) {
                val responseText = response.bodyAsText()

                val journalQuestion = JsonConfigs.defaultJson
                    .decodeFromString<ResponseData<List<JournalEntryApiModel>>>(responseText)

                // An empty data array decodes to an empty list rather than null, since the
                // declared element type is a non-null List.
                return journalQuestion.data
            } else {
                val responseText = response.bodyAsText()
                val errorData = JsonConfigs.defaultJson.decodeFromString<ErrorData>(responseText)

                val requestUri = response.request.url.toURI()
                val meta = mapOf(
                    "http_error_code" to errorData.error.statusCode,
                    "http_error_message" to errorData.error.cause,
                    "url" to requestUri,
                )

                analytics.trackEvent("app_error", meta)
                throw ApiException(errorData.error)
            }
        } catch (e: IOException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }
    }

    /**
     * GET ?limit={limit}&lastUnlockedAt={timestamp} → Fetch paginated themed journal questions.
     */
    suspend fun fetchThemedQuestions(
        limit: Int,
        lastUnlockedAt: String?
    ): List<JournalQuestionApiModel>
    {
        try {
            val url = ApiEndpoint.ApiV3.buildUrl("user/journaling/themed-questions")
            val response: HttpResponse = client.get(url) {
                parameter("limit", limit)
                // The themed cursor is lastUnlockedAt, unlike the general questions'
                // lastQuestionId, so the two question lists cannot share a cursor value.
                lastUnlockedAt?.let { parameter("lastUnlockedAt", it) }
                applyRequestDefaults()
            }

            if (response.status.isSuccess()) {
                val responseText = response.bodyAsText()

                val journalQuestion = JsonConfigs.defaultJson
                    .decodeFromString<ResponseData<List<JournalQuestionApiModel>>>(responseText)

                return journalQuestion.data
            } else {
                val responseText = response.bodyAsText()
                val errorData = JsonConfigs.defaultJson.decodeFromString<ErrorData>(responseText)

                // As in the other methods, the tracked URL includes the query string, e.g. limit
                // and lastUnlockedAt when present.
                val requestUri = response.request.url.toURI()
                val meta = mapOf(
                    "http_error_code" to errorData.error.statusCode,
                    "http_error_message" to errorData.error.cause,
                    "url" to requestUri,
                )

                analytics.trackEvent("app_error", meta)
                throw ApiException(errorData.error)
            }
        } catch (e: IOException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }

    }

    /**
     * PATCH → Update an existing journal answer.
     */
    suspend fun updateAnswer(questionId: String, answer: String) {
        try {
            // The path for an update is identical to the DELETE path, so only the HTTP method
            // decides whether the answer is changed or removed.
            val url = ApiEndpoint.ApiV3.buildUrl("user/journaling/answers/$questionId")
            val response: HttpResponse = client.patch {
                method = HttpMethod.Patch
                url(url)
                // The body is a one-key map, so answer "Felt calm" becomes {answer=Felt calm}; how
                // it is encoded depends on the client's configuration and applyRequestDefaults.
                setBody(mapOf("answer" to answer))
                applyRequestDefaults()
            }

            if (response.status.isSuccess()) {
                val responseText = response.bodyAsText()
                // As in postAnswer, the success body is checked against a Unit-payload envelope
                // only, so an update that returns the edited entry with a non-null payload would
                // fail this decode.
                JsonConfigs.defaultJson.decodeFromString(
                    ResponseData.serializer(Unit.serializer()),
                    responseText,
                )
            } else {
                val responseText = response.bodyAsText()
                val errorData = JsonConfigs.defaultJson.decodeFromString(
                    ErrorData.serializer(),
                    responseText
                )
                val requestUri = response.request.url.toURI()
                val meta = mapOf(
                    "http_error_code" to errorData.error.statusCode,
                    "http_error_message" to errorData.error.cause,
                    "url" to requestUri,
                )
                analytics.trackEvent("app_error", meta)
                throw ApiException(errorData.error)
            }

        } catch (e: IOException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }
    }

}
