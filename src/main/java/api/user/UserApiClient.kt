/*
 * Wraps the user endpoints of the backend in suspend functions built on Ktor, each sending one
 * request to a relative path and turning the reply into a value. The methods come in a few shapes.
 * Some return the decoded ResponseData or a Boolean for the status. Some wrap the outcome in
 * Result. verifyGoogleSubscription maps errors into a BillingResult. The Result methods share one
 * pattern: an error status has its body parsed as ErrorData into an ApiException, an unreadable
 * body becomes UnknownApiException, and network failures become WrappedApiException. No state is
 * kept between calls except the two injected clients.
 */
package api.user

import com.lanrilio.data.network.model.HighlightApiModel
import com.lanrilio.data.network.model.SubscriptionStatusApiModel
import com.lanrilio.data.network.model.UserDataApiModel
import com.lanrilio.data.network.model.VerseApiModel
import com.lanrilio.data.network.model.chat.ChatMessageApiModel
import com.lanrilio.data.network.response.GoogleBillingApiModel

import app.error.ApiException
import app.error.ErrorData
import app.error.UnknownApiException
import app.error.WrappedApiException

import app.cache.JsonConfig
import app.core.JsonConfigs
import app.model.serial.CreateHighlightRequest
import app.model.serial.ExperimentAssignmentRequest
import app.model.serial.UpdateHighlightRequest
import app.network.response.LoginResponse
import app.network.response.RequestChangeEmailResponse
import app.network.response.TrustPilotUrlResponse
import billing.BillingError
import billing.BillingResult
import billing.FailureDetails
import response.ResponseData

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.nio.channels.UnresolvedAddressException

import kotlinx.serialization.decodeFromString

/**
 * The client passed to ApiHandler serves every request, except that experimentAssignment uses
 * anonymousHttpClient when its anonymous flag is true.
 */
class UserApiClient(
    httpClient: HttpClient,
    val anonymousHttpClient: HttpClient
) : ApiHandler(httpClient) {
    suspend fun experimentAssignment(
        body: ExperimentAssignmentRequest,
        anonymous: Boolean
    ): Result<Unit> {
        // The flag only picks the client; the path and body are the same for both.
        val client = if (anonymous) {
            anonymousHttpClient
        } else {
            httpClient
        }
        return try {
            val response = client.post {
                url("api/v3/user-experiment-assignment")
                setBody(body)
            }
            if (response.status.isSuccess()) {
                // A success is read as Unit, so the caller learns only that the call worked.
                Result.success(response.body<Unit>())
            } else {
                val errorBody = response.bodyAsText()
                // Both exceptions thrown in this branch land in the final catch below and come
                // back as Result.failure, so callers see error statuses the same way as other
                // failures.
                val error = try {
                    JsonConfigs.defaultJson.decodeFromString<ErrorData>(errorBody).error
                } catch (e: Exception) {
                    throw UnknownApiException(response.status, errorBody)
                }
                throw ApiException(error)
            }
        } catch (e: IOException) {
            Result.failure(
                WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
            )
        } catch (e: UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException, so a host that cannot be resolved
            // needs its own branch to get the same WrappedApiException as other network errors.
            Result.failure(
                WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * An error status gives a plain Exception whose message is the raw response text rather than a
     * parsed ErrorData. Exceptions from the request itself are not caught and reach the caller.
     */
    suspend fun subscriptionStatus(): Result<ResponseData<SubscriptionStatusApiModel>> {
        val response = httpClient.get {
            url("api/v2/user/billing/subscription")
            bearerAuth()
        }
        return if (response.status.isSuccess()) {
            Result.success(response.body())
        } else {
            Result.failure(Exception(response.bodyAsText()))
        }
    }

    /**
     * Ktor's parameter skips null values, so a null lastMessageId sends only limit.
     */
    suspend fun messageHistory(limit: Int, lastMessageId: String?): ResponseData<List<ChatMessageApiModel>> {
        return httpClient.get {
            url("api/v2/user/ai-chat/messages")
            parameter("limit", limit)
            parameter("lastMessageId", lastMessageId)
        }.body()
    }

    /**
     * The result is only whether the status is 2xx; the response body is never read.
     */
    suspend fun clearMessageHistory(): Boolean {
        return httpClient.delete {
            url("api/v2/user/ai-chat/messages")
        }.status.isSuccess()
    }

    /**
     * The message goes out as a map with the single key content. Failures are handled as in
     * subscriptionStatus: the raw body becomes the Exception message, and request exceptions
     * propagate.
     */
    suspend fun sendMessageToAi(content: String): Result<ResponseData<ChatMessageApiModel>> {
        val response = httpClient.post {
            url("api/v2/user/ai-chat/messages")
            bearerAuth()
            setBody(mapOf("content" to content))
        }
        return if (response.status.isSuccess()) {
            Result.success(response.body())
        } else {
            Result.failure(Exception(response.bodyAsText()))
        }
    }

    /**
     * The status alone decides the result; the error body is read and parsed only when the status
     * is not 2xx.
     */
    suspend fun verifyGoogleSubscription(purchaseToken: String): BillingResult {
        val response = httpClient.post {
            bearerAuth()
            // The authenticated client throws on an error answer; this request reads the status below instead.
            expectSuccess = false
            url("api/v2/user/billing/google/subscription")
            setBody(mapOf("purchaseToken" to purchaseToken))
        }
        return if (response.status.isSuccess()) {
            BillingResult.Success
        } else {
            val errorTxtBody = response.bodyAsText()
            // runCatching stops a malformed or non-JSON error body from throwing. parsedError is
            // then null, so message is null, errorType is OTHER and data is an empty map, while
            // responseCode still carries the status, for example 500.
            val parsedError = runCatching {
                JsonConfigs.defaultJson.decodeFromString<ErrorData>(errorTxtBody).error
            }.getOrNull()
            val message = parsedError?.message
            val cause = parsedError?.cause
            // Only the cause "subscription_already_connected_to_another_user" yields
            // USER_CONFLICT; any other cause, or a missing one, yields OTHER.
            val errorType = when (cause) {
                "subscription_already_connected_to_another_user" -> BillingError.USER_CONFLICT
                "google_user_subscription_not_enabled" -> BillingError.OTHER
                else -> BillingError.OTHER
            }
            FailureDetails(
                message = message,
                error = errorType,
                responseCode = response.status.value,
                data = parsedError?.data ?: emptyMap<String, String>()
            )
        }
    }

    /**
     * Each test parameter is added only when non-null. A key with a null group, for example, sends
     * only abTestKey.
     */
    suspend fun googleProducts(abTestKey: String?, abTestGroup: String?): ResponseData<GoogleBillingApiModel> {
        return httpClient.get {
            url("api/v2/billing/google/products")
            abTestKey?.also { parameter("abTestKey", it) }
            abTestGroup?.also { parameter("abTestGroup", it) }
        }.body()
    }

    /**
     * Sent as a POST with no body, and the reply is decoded straight into ResponseData.
     */
    suspend fun trustpilotInvitationLink(): ResponseData<TrustPilotUrlResponse> {
        return httpClient.post {
            url("api/v2/user/trustpilot-invitation-link")
        }.body()
    }

    /**
     * selectedTagId goes out under the query name type, and null ids are left out. For example,
     * limit 20 with tag t and no lastHighlightId gives ?limit=20&type=t.
     */
    suspend fun highlights(
        limit: Int,
        lastHighlightId: String?,
        selectedTagId: String?,
    ): ResponseData<List<HighlightApiModel>> {
        return httpClient.get {
            url("api/v2/user/highlights")
            parameter("limit", limit)
            if (lastHighlightId != null) {
                parameter("lastHighlightId", lastHighlightId)
            }
            if (selectedTagId != null) {
                parameter("type", selectedTagId)
            }
        }.body()
    }

    suspend fun bibleBookHighlights(
        bookId: Int,
        bibleId: String,
    ): ResponseData<List<HighlightApiModel>> {
        // Both ids go in the v3 path and no query is added. For example, bibleId b with bookId 5
        // requests api/v3/user/highlights/bible/b/books/5.
        return httpClient.get {
            url("api/v3/user/highlights/bible/$bibleId/books/$bookId")
        }.body()
    }

    suspend fun createHighlight(body: CreateHighlightRequest): ResponseData<HighlightApiModel> {
        // The request is turned into a JsonElement with JsonConfig.json's settings before sending,
        // so those settings decide which fields are written. The JSON content type is also set
        // explicitly.
        val element = JsonConfig.json.encodeToJsonElement(CreateHighlightRequest.serializer(), body)
        return httpClient.post {
            url("api/v2/user/highlights")
            contentType(ContentType.Application.Json)
            setBody(element)
        }.body()
    }

    suspend fun updateHighlight(
        id: String,
        body: UpdateHighlightRequest,
    ): ResponseData<HighlightApiModel> {
        // Encoded the same way as createHighlight, with the highlight id placed in the path.
        val element = JsonConfig.json.encodeToJsonElement(UpdateHighlightRequest.serializer(), body)
        return httpClient.put {
            url("api/v2/user/highlights/$id")
            contentType(ContentType.Application.Json)
            setBody(element)
        }.body()
    }

    suspend fun deleteHighlight(id: String): Boolean {
        return httpClient.delete {
            url("api/v2/user/highlights/$id")
        }.status.isSuccess()
    }

    /**
     * Uses the same error and network handling as experimentAssignment, then unwraps the payload.
     */
    suspend fun getUserData(): Result<UserDataApiModel> {
        val result: Result<ResponseData<UserDataApiModel>> = try {
            val response = httpClient.get {
                url("api/v2/user")
                bearerAuth()
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<ResponseData<UserDataApiModel>>())
            } else {
                // An error body that cannot be parsed is reported with the raw status and text
                val errorBody = response.bodyAsText()
                val error = try {
                    JsonConfigs.defaultJson.decodeFromString<ErrorData>(errorBody).error
                } catch (e: Exception) {
                    throw UnknownApiException(response.status, errorBody)
                }
                throw ApiException(error)
            }
        } catch (e: IOException) {
            Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
        } catch (e: UnresolvedAddressException) {
            Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
        } catch (e: Exception) {
            Result.failure(e)
        }
        // mapCatching runs only on a success and pulls out ResponseData's data. A failure passes
        // through unchanged, and an exception while reading data becomes a failure.
        return result.mapCatching { it.data }
    }

    /**
     * Only the 2xx status is reported; nothing from the response body is returned.
     */
    suspend fun changeFullName(fullName: String): Boolean {
        return httpClient.put {
            url("api/v2/user")
            setBody(mapOf("fullName" to fullName))
        }.status.isSuccess()
    }

    /**
     * Both passwords go in one PUT body. A success yields the LoginResponse inside ResponseData,
     * and errors follow the same Result pattern as getUserData.
     */
    suspend fun changePassword(newPassword: String, currentPassword: String): Result<LoginResponse> {
        val body: Any? = mapOf("newPassword" to newPassword, "currentPassword" to currentPassword)
        val result: Result<ResponseData<LoginResponse>> = try {
            val response = httpClient.put {
                url("api/v2/user/password")
                bearerAuth()
                setBody(body)
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<ResponseData<LoginResponse>>())
            } else {
                val errorBody = response.bodyAsText()
                val error = try {
                    JsonConfigs.defaultJson.decodeFromString<ErrorData>(errorBody).error
                } catch (e: Exception) {
                    throw UnknownApiException(response.status, errorBody)
                }
                throw ApiException(error)
            }
        } catch (e: IOException) {
            Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
        } catch (e: UnresolvedAddressException) {
            Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
        } catch (e: Exception) {
            Result.failure(e)
        }
        // As in getUserData, only the data inside ResponseData is handed back.
        return result.mapCatching { it.data }
    }

    suspend fun requestEmailChangeLink(newEmail: String): ResponseData<RequestChangeEmailResponse> {
        // The new address is posted, and the decoded RequestChangeEmailResponse is returned
        // without a status check.
        return httpClient.post {
            url("api/v2/user/email-change/request")
            setBody(mapOf("newEmail" to newEmail))
        }.body()
    }

    suspend fun confirmEmailChangeCode(id: String, code: String): Boolean {
        // The id is sent under the field name emailChangeRequestId together with the code; 2xx
        // counts as confirmed.
        return httpClient.put {
            url("api/v2/user/email-change/confirm")
            setBody(mapOf("emailChangeRequestId" to id, "code" to code))
        }.status.isSuccess()
    }

    suspend fun deleteUser(): Boolean {
        return httpClient.delete {
            url("api/v2/user")
        }.status.isSuccess()
    }

    /** Marks the given verses of the personalized list as seen. */
    suspend fun markVersesSeen(verseIds: List<String>) {
        val response = httpClient.put {
            url("api/v2/user/verses/seen")
            bearerAuth()
            setBody(mapOf("verseIds" to verseIds))
        }
        // Any status outside 2xx throws whatever errorOf builds from the response; success returns
        // nothing.
        if (!response.status.isSuccess()) throw errorOf(response)
    }

    suspend fun getPersonalizedVerses(): ResponseData<List<VerseApiModel>> {
        // Same path as getPersonalizedVersesAuthorized, but without bearerAuth and without the
        // Result wrapping, so failures surface however the client handles them.
        return httpClient.get{
            url("api/v2/user/verses/personalized")
        }.body()
    }

    /**
     * Adds bearerAuth and the shared Result error handling to the personalized verse request, then
     * unwraps the list from ResponseData.
     */
    suspend fun getPersonalizedVersesAuthorized(): Result<List<VerseApiModel>> {
        val result: Result<ResponseData<List<VerseApiModel>>> = try {
            val response = httpClient.get {
                url("api/v2/user/verses/personalized")
                bearerAuth()
            }
            if (response.status.isSuccess()) {
                Result.success(response.body<ResponseData<List<VerseApiModel>>>())
            } else {
                val errorBody = response.bodyAsText()
                val error = try {
                    JsonConfigs.defaultJson.decodeFromString<ErrorData>(errorBody).error
                } catch (e: Exception) {
                    throw UnknownApiException(response.status, errorBody)
                }
                throw ApiException(error)
            }
        } catch (e: IOException) {
            Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
        } catch (e: UnresolvedAddressException) {
            Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
        } catch (e: Exception) {
            Result.failure(e)
        }
        return result.mapCatching { it.data }
    }

    suspend fun registerFirebaseToken(token: String): Boolean {
        val response = httpClient.post {
            url("api/v2/user/notifications/registration-token")
            setBody(mapOf("token" to token))
        }

        // The range is inclusive, so 200 and 204 count as registered while 301 or 404 do not; the
        // body is ignored.
        return response.status.value in 200..299
    }

}
