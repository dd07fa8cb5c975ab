/*
 * Fetches short-video stories and their categories from the remote API, and records a like or
 * unlike for one story, using the HttpClient and AnalyticsTracker passed to BaseApiService. All
 * three calls take one path. Each builds its request with applyRequestDefaults and decodes a
 * ResponseData envelope on a 2xx status. Otherwise it decodes the body as ErrorData, logs an
 * "app_error" event with the status code, message and URL, and throws ApiException. IOException
 * and UnresolvedAddressException from the transport are rethrown as WrappedApiException, keeping
 * the cause; any other exception, such as a failed JSON decode, propagates unchanged.
 */
package app.cyvevex.network

import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorData
import app.error.WrappedApiException
import com.lanrilio.data.bible_story.network.model.CyveVexApiModel
import com.lanrilio.data.bible_story.network.model.CyveVexCategoryApiModel
import headers.ApiEndpoint
import headers.BaseApiService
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
import app.analytics3.AnalyticsTracker
import io.ktor.http.HttpMethod
import request.applyRequestDefaults

class CyveVexRemoteSource(
    client: HttpClient,
    analytics: AnalyticsTracker
) : BaseApiService(client, analytics) {

    /**
     * Lists stories from the ApiV2 base; with a null categoryId the request carries no categoryId
     * query parameter at all.
     */
    suspend fun getBibleStories(categoryId: String?): List<CyveVexApiModel> {
        try {
            val response = client.get(ApiEndpoint.ApiV2.buildUrl("user/short-videos")) {
                if (categoryId != null) parameter("categoryId", categoryId)
                applyRequestDefaults()
            }
            // Only the envelope's data field is returned; its other fields are dropped.
            if (response.status.isSuccess()) {
                return JsonConfigs.defaultJson
                    .decodeFromString<ResponseData<List<CyveVexApiModel>>>(response.bodyAsText(Charsets.UTF_8))
                    .data
            }
            // Report the failed call, then surface the server's error
            val body = response.bodyAsText(Charsets.UTF_8)
            // If the error body does not match ErrorData, decoding throws here, before the
            // analytics event, so that failure is neither tracked nor turned into an ApiException.
            val errorResponse = JsonConfigs.defaultJson.decodeFromString<ErrorData>(body)
            // The URL comes from the request that was actually sent, so it includes the categoryId
            // parameter when one was set.
            val uri = response.request.url.toURI()
            val error = errorResponse.error
            analytics.trackEvent(
                "app_error",
                mapOf(
                    "http_error_code" to error.statusCode,
                    "http_error_message" to error.message,
                    "url" to uri
                )
            )
            throw ApiException(error)
        } catch (ex: IOException) {
            // Throwable's default localizedMessage returns message, so both parts usually match,
            // e.g. "Network error: timeout | timeout".
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        } catch (ex: UnresolvedAddressException) {
            // UnresolvedAddressException is not an IOException, so it needs its own catch to be
            // wrapped the same way, e.g. when the host name cannot be resolved.
            throw WrappedApiException(
                "Network error: ${ex.message} | ${ex.localizedMessage}",
                ex
            )
        }
    }

    /**
     * Uses the ApiV3 base, while the story list and the like call use ApiV2.
     */
    suspend fun getCategories(): List<CyveVexCategoryApiModel> {
        try {
            val response = client.get(ApiEndpoint.ApiV3.buildUrl("user/short-videos/categories")) {
                applyRequestDefaults()
            }
            if (response.status.isSuccess()) {
                return JsonConfigs.defaultJson
                    .decodeFromString<ResponseData<List<CyveVexCategoryApiModel>>>(response.bodyAsText(Charsets.UTF_8))
                    .data
            }
            // Report the failed call, then surface the server's error
            val body = response.bodyAsText(Charsets.UTF_8)
            val errorResponse = JsonConfigs.defaultJson.decodeFromString<ErrorData>(body)
            val uri = response.request.url.toURI()
            val error = errorResponse.error
            analytics.trackEvent(
                "app_error",
                mapOf(
                    "http_error_code" to error.statusCode,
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
     * Sends a PUT to the story's own path with a body map holding only isLiked; storyId is placed
     * into the path as given, unescaped.
     */
    @Throws(ApiException::class, WrappedApiException::class)
    suspend fun setLiked(
        storyId: String,
        isLiked: Boolean,
    ) {
        try {
            val response = client.request {
                method = HttpMethod.Put
                url(ApiEndpoint.ApiV2.buildUrl("user/short-videos/$storyId"))
                setBody(mapOf("isLiked" to isLiked))
                applyRequestDefaults()
                method = HttpMethod.Put
            }
            if (response.status.isSuccess()) {
                // The success body is decoded only to check that it parses as a ResponseData
                // envelope, and the result is discarded; a body that does not parse throws instead
                // of returning.
                JsonConfigs.defaultJson
                    .decodeFromString<ResponseData<Unit>>(response.bodyAsText(Charsets.UTF_8))
                return
            }
            // Report the failed call, then surface the server's error
            val body = response.bodyAsText(Charsets.UTF_8)
            val errorResponse = JsonConfigs.defaultJson.decodeFromString<ErrorData>(body)
            val uri = response.request.url.toURI()
            analytics.trackEvent(
                "app_error",
                mapOf(
                    "http_error_code" to errorResponse.error.statusCode,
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
