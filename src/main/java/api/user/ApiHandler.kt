package api.user

import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorData
import app.error.UnknownApiException
import app.error.WrappedApiException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import request.applyRequestDefaults
import response.ResponseData

/**
 * Base of the clients whose calls answer a [Result]: the decoded envelope, or the failure as
 * [ApiException] (error answer), [UnknownApiException] (error answer without the error envelope)
 * or [WrappedApiException] (no connection).
 */
open class ApiHandler(protected val httpClient: HttpClient) {

    /** The request is one that the client's bearer provider signs; like every API call it is JSON. */
    protected fun HttpRequestBuilder.bearerAuth() = applyRequestDefaults()

    protected suspend inline fun <reified T> handleSafeApiCall(
        call: () -> HttpResponse,
    ): Result<ResponseData<T>> = try {
        val response = call()
        if (response.status.isSuccess()) {
            Result.success(response.body<ResponseData<T>>())
        } else {
            Result.failure(errorOf(response))
        }
    } catch (e: ResponseException) {
        // A client that expects success throws for an error answer; its body is read the same way.
        Result.failure(errorOf(e.response))
    } catch (e: IOException) {
        Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
    } catch (e: UnresolvedAddressException) {
        Result.failure(WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e))
    } catch (e: Exception) {
        Result.failure(e)
    }

    protected suspend fun errorOf(response: HttpResponse): Exception {
        val errorBody = response.bodyAsText()
        return try {
            ApiException(JsonConfigs.defaultJson.decodeFromString(ErrorData.serializer(), errorBody).error)
        } catch (e: Exception) {
            UnknownApiException(response.status, errorBody)
        }
    }
}
