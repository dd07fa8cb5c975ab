package app.cyvevex.network

import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorResponse
import app.error.WrappedApiException
import journal.entry.RequestAuthorizer
import com.lanrilio.data.bible_story.network.model.CyveVexApiModel
import com.lanrilio.data.bible_story.network.model.CyveVexCategoryApiModel
import headers.ApiEndpoint
import headers.BaseRemoteSource
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import io.ktor.http.toURI
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlinx.serialization.decodeFromString
import response.ResponseData
import tracking.AnalyticsTracker
import xj.a0_2

/**
 * Remote calls for stories, categories and likes. Each call succeeds with decoded data or throws:
 * ApiException for an error response, WrappedApiException for a network failure.
 */
internal class CyveVexRemoteSource(
    client: HttpClient,
    analytics: AnalyticsTracker
) : BaseRemoteSource(client, analytics) {

    /**
     * A null categoryId sends no categoryId query parameter, so the request is unfiltered.
     */
    suspend fun getBibleStories(categoryId: String?): List<CyveVexApiModel> {
        try {
            val response = client.get(ApiEndpoint.ApiV2.resolve("user/short-videos")) {
                if (categoryId != null) parameter("categoryId", categoryId)
                RequestAuthorizer.authorize(this)
            }
            if (response.status.isSuccess()) {
                return JsonConfigs.json
                    .decodeFromString<ResponseData<List<CyveVexApiModel>>>(response.bodyAsText(Charsets.UTF_8))
                    .data
            }
            // Report the failed call, then surface the server's error
            val body = response.bodyAsText(Charsets.UTF_8)
            // A non-JSON error body makes decoding throw a serialization exception, which neither
            // catch handles, so the caller gets it instead of ApiException.
            val errorResponse = JsonConfigs.json.decodeFromString<ErrorResponse>(body)
            // The URL comes from the sent request, so the logged url includes any query
            // parameters, such as categoryId.
            val uri = response.request.url.toURI()
            val error = errorResponse.error
            analytics.logEvent(
                "app_error",
                mapOf(
                    "http_error_code" to error.code,
                    "http_error_message" to error.message,
                    "url" to uri
                )
            )
            throw ApiException(error)
        } catch (ex: IOException) {
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        } catch (ex: UnresolvedAddressException) {
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        }
    }

    /**
     * Categories use the ApiV3 base, unlike stories and likes, which use ApiV2.
     */
    suspend fun getCategories(): List<CyveVexCategoryApiModel> {
        try {
            val response = client.get(ApiEndpoint.ApiV3.resolve("user/short-videos/categories")) {
                RequestAuthorizer.authorize(this)
            }
            if (response.status.isSuccess()) {
                return JsonConfigs.json
                    .decodeFromString<ResponseData<List<CyveVexCategoryApiModel>>>(response.bodyAsText(Charsets.UTF_8))
                    .data
            }
            // Report the failed call, then surface the server's error
            val body = response.bodyAsText(Charsets.UTF_8)
            val errorResponse = JsonConfigs.json.decodeFromString<ErrorResponse>(body)
            val uri = response.request.url.toURI()
            val error = errorResponse.error
            analytics.logEvent(
                "app_error",
                mapOf(
                    "http_error_code" to error.code,
                    "http_error_message" to error.message,
                    "url" to uri
                )
            )
            throw ApiException(error)
        } catch (ex: IOException) {
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        } catch (ex: UnresolvedAddressException) {
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        }
    }

    @Throws(ApiException::class, WrappedApiException::class)
    suspend fun setLiked(
        storyId: String,
        isLiked: Boolean,
    ) {
        try {
            val response = client.request {
                method = a0_2.d
                url(ApiEndpoint.ApiV2.resolve("user/short-videos/$storyId"))
                // The isLiked value travels in the request body, not the query string.
                setBody(mapOf("isLiked" to isLiked))
                RequestAuthorizer.authorize(this)
                method = a0_2.d
            }
            if (response.status.isSuccess()) {
                // The decoded value is discarded, but a success body that does not match the
                // ResponseData envelope still throws here.
                JsonConfigs.json
                    .decodeFromString<ResponseData<Unit>>(response.bodyAsText(Charsets.UTF_8))
                return
            }
            // Report the failed call, then surface the server's error
            val body = response.bodyAsText(Charsets.UTF_8)
            val errorResponse = JsonConfigs.json.decodeFromString<ErrorResponse>(body)
            val uri = response.request.url.toURI()
            analytics.logEvent(
                "app_error",
                mapOf(
                    "http_error_code" to errorResponse.error.code,
                    "http_error_message" to errorResponse.error.message,
                    "url" to uri
                )
            )
            throw ApiException(errorResponse.error)
        } catch (ex: IOException) {
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        } catch (ex: UnresolvedAddressException) {
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        }
    }
}
