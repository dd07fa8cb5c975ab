package headers

import app.analytics3.AnalyticsTracker
import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorBody
import app.error.WrappedApiException
import app.error.ErrorData
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.isSuccess
import io.ktor.http.toURI
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlinx.serialization.KSerializer
import request.applyRequestDefaults
import response.ResponseData

/**
 * Base of the API clients that report each error answer as an "app_error" analytics event.
 */
open class BaseApiService(
    protected val client: HttpClient,
    protected val analytics: AnalyticsTracker,
) {
    /** GET [url] with the JSON request defaults and [block]. */
    protected suspend fun get(url: String, block: HttpRequestBuilder.() -> Unit): HttpResponse =
        client.get(url) {
            applyRequestDefaults()
            block()
        }

    /** POST [url] with the JSON request defaults, [body] when there is one, and [block]. */
    protected suspend fun post(url: String, body: Any? = null, block: HttpRequestBuilder.() -> Unit): HttpResponse =
        client.post(url) {
            applyRequestDefaults()
            if (body != null) setBody(body)
            block()
        }

    /**
     * The error body of a failed [response], reported as "app_error" with the request's URL. A body
     * that is not the error envelope throws the decoding exception.
     */
    protected suspend fun getHttpError(response: HttpResponse): ErrorBody {
        val error = JsonConfigs.defaultJson.decodeFromString(ErrorData.serializer(), response.bodyAsText(Charsets.UTF_8)).error
        analytics.trackEvent(
            "app_error",
            mapOf(
                "http_error_code" to error.statusCode,
                "http_error_message" to error.message,
                "url" to response.request.url.toURI(),
            )
        )
        return error
    }

    /**
     * Sends the request that [block] sets up and returns the data of the answer's envelope. An
     * error answer is reported and thrown as [ApiException]; a failed connection as
     * [WrappedApiException].
     */
    protected suspend fun <T> call(dataSerializer: KSerializer<T>, block: HttpRequestBuilder.() -> Unit): T = try {
        val response = client.request {
            applyRequestDefaults()
            block()
        }
        if (response.status.isSuccess()) {
            JsonConfigs.defaultJson.decodeFromString(
                ResponseData.serializer(dataSerializer), response.bodyAsText(Charsets.UTF_8)
            ).data
        } else {
            throw ApiException(getHttpError(response))
        }
    } catch (e: IOException) {
        throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
    } catch (e: UnresolvedAddressException) {
        throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
    }
}
