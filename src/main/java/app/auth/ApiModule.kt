/*
 * Configures a Ktor client with JSON content negotiation, a one-minute request timeout, logging
 * and default-request settings built by AppLambdas, and a validator that turns connection failures
 * into NoInternetException. It also holds the mutex that refreshToken locks, so token refreshes
 * run one at a time.
 */
package app.auth

import android.content.Context
import app.core.JsonConfigs
import app.navigation3.AppLambdas
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json
import errors.NoInternetException
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlinx.coroutines.sync.Mutex

@Suppress("UNCHECKED_CAST")
object ApiModule {

    /**
     * Kotlin's Mutex is not reentrant, so code that already holds it must not call refreshToken
     * again, or it will suspend forever.
     */
    val mutex = Mutex()

    fun registerHandlers(
        client: HttpClientConfig<*>,
        context: Context,
    ) {
        client.apply {
            // Register each plugin with the client
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            // 60_000 ms limits the whole call, from sending the request to receiving the full
            // response, to one minute.
            install(HttpTimeout) { requestTimeoutMillis = 60_000 }
            // The AppLambdas values built with 3 and 4 are cast unchecked to each plugin's config
            // receiver type, and the Suppress on the object covers these casts.
            install(Logging, AppLambdas(context, 3) as LoggingConfig.() -> Unit)
            install(DefaultRequest, AppLambdas(context, 4) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
            // A request that cannot reach the server fails as NoInternetException, for every client.
            install(HttpCallValidator) {
                // Other causes, such as error statuses, return here without throwing, so the
                // original exception carries on to the caller.
                handleResponseExceptionWithRequest { cause, _ ->
                    if (cause is IOException || cause is UnresolvedAddressException) throw NoInternetException(cause as Exception)
                }
            }
        }
    }
}
