package clientconfig

import app.analytics3.AnalyticsTracker
import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorData
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request

/**
 * Response validation of the authenticated client (kind 6): an error answer that the client's
 * expectSuccess rejects is reported as an "app_error" event and rethrown as [ApiException] carrying
 * the server's error body. Other failures pass through unchanged.
 */
class ResponseValidatorBlock(
    private val analytics: AnalyticsTracker,
    private val kind: Int,
) : (HttpCallValidatorConfig) -> Unit {
    override fun invoke(config: HttpCallValidatorConfig) {
        config.handleResponseExceptionWithRequest { exception, _ ->
            if (exception !is ResponseException) return@handleResponseExceptionWithRequest
            val response = exception.response
            // A body that is not the error envelope leaves the original exception in place.
            val error = runCatching {
                JsonConfigs.defaultJson.decodeFromString(ErrorData.serializer(), response.bodyAsText()).error
            }.getOrNull() ?: return@handleResponseExceptionWithRequest
            analytics.trackEvent(
                "app_error",
                mapOf(
                    "http_error_code" to error.statusCode,
                    "http_error_message" to error.message,
                    "url" to response.request.url.toString(),
                )
            )
            throw ApiException(error)
        }
    }
}
