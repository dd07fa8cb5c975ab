/*
 * Gets a new access and refresh token pair from the stored refresh token while holding ApiModule's
 * mutex, and returns it as BearerTokens, or null. On success both tokens are saved. A failed
 * status clears them and logs out. A missing refresh token or any thrown exception also logs out.
 * Mapped ExceptionResult failures go to GlobalErrorHandler's handler, and all other failures go to
 * Crashlytics.
 */
package app.auth

import app.crash.GlobalErrorHandler
import app.prefs.AppPreferences
import app.core.LogoutHandler
import app.network.response.LoginResponse
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.prefs.PreferenceOps
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import response.ResponseData

suspend fun refreshToken(
    appPreferences: AppPreferences,
    logoutHandler: LogoutHandler,
    httpClient: HttpClient
): BearerTokens? {
    val mutex = ApiModule.mutex
    // The lock is taken before try, so the unlock in finally only runs once the lock is held. A
    // second caller waits here until the first refresh ends, then reads the tokens that refresh
    // saved.
    mutex.lock()
    return try {
        val refreshToken = PreferenceOps.read(appPreferences.refreshToken)
        if (refreshToken != null) {
            val response = httpClient.post("api/v2/auth/tokens/refresh") {
                contentType(ContentType.Application.Json)
                // Flag this request in its attributes as the token refresh request
                attributes.put(AuthCircuitBreaker, Unit)
                headers { append(HttpHeaders.Authorization, "Bearer $refreshToken") }
            }
            if (response.status.isSuccess()) {
                val body = response.body<ResponseData<LoginResponse>>().data
                PreferenceOps.write(appPreferences.accessToken, body.accessToken)
                PreferenceOps.write(appPreferences.refreshToken, body.refreshToken)
                BearerTokens(body.accessToken, body.refreshToken)
            } else {
                // After both tokens are cleared, a later call finds no refresh token and logs out
                // without sending a request.
                PreferenceOps.write(appPreferences.accessToken, null)
                PreferenceOps.write(appPreferences.refreshToken, null)
                logoutHandler.logout()
                null
            }
        } else {
            logoutHandler.logout()
            null
        }
    } catch (exception: Exception) {
        when (val exceptionResult = GlobalErrorHandler.toResultFailure(exception)) {
            is ExceptionResult -> {
                GlobalErrorHandler.handler?.invoke(exceptionResult.cause)
            }

            else -> FirebaseCrashlytics.getInstance().recordException(exceptionResult.cause)
        }
        logoutHandler.logout()
        null
    } finally {
        mutex.unlock()
    }
}
