/*
 * Exchanges the stored refresh token for a new token pair by posting to the refresh endpoint, then
 * saves both tokens in preferences. With no refresh token stored it logs out and sends nothing,
 * and a non-success status leaves the stored tokens untouched.
 */
package app.session

import android.content.Context
import app.core.LogoutHandler
import app.prefs.AppPreferences
import app.network.response.LoginResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import data.prefs.PreferenceOps
import response.ResponseData
import app.util.ActivityUtil
import kotlin.reflect.typeOf

class TokenRefresher(
    val context: Context,
    val httpClient: HttpClient,
    val appPreferences: AppPreferences,
    val refreshTokenTracker: LogoutHandler
) {
    suspend fun refreshToken() {
        val macHash = ActivityUtil.deviceId(context)
        val lang = context.resources.configuration.locales[0].language
        val token = PreferenceOps.read(appPreferences.refreshToken)
            ?: run { refreshTokenTracker.logout(); return }

        val request = HttpRequestBuilder()
        request.url("api/v2/auth/tokens/refresh")
        // Reuses kind 0 of RequestConfigurator, so the refresh token, not the access token, goes
        // in the Authorization header, along with the device id and the first locale's language.
        request.headers { RequestConfigurator(token, macHash, lang, 0).invoke(this) }
        request.method = HttpMethod.Post

        val apiCall = HttpStatement(request, httpClient)
        val response = apiCall.execute()
        if (response.status.isSuccess()) {
            // If the reified type cannot be built, null is passed as the Kotlin type and
            // deserialization relies on the class alone.
            val kotlinType = try {
                typeOf<ResponseData<LoginResponse>>()
            } catch (e: Throwable) {
                null
            }
            val apiResponse = response.call.body(TypeInfo(ResponseData::class, kotlinType)) as ResponseData<LoginResponse>
            PreferenceOps.write(appPreferences.accessToken, apiResponse.data.accessToken)
            PreferenceOps.write(appPreferences.refreshToken, apiResponse.data.refreshToken)
        }
    }
}
