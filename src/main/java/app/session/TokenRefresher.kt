package app.session

import android.content.Context
import app.core.LogoutHandler
import app.prefs.AppPreferences
import app.network.response.LoginResponse
import com.google.android.gms.internal.measurement.k4_2
import data.prefs.PreferenceOps
import response.ResponseData
import util.ActivityUtil
import kotlin.reflect.typeOf

class TokenRefresher(
    val context: Context,
    val httpClient: ej.c,
    val appPreferences: AppPreferences,
    val refreshTokenTracker: LogoutHandler
) {
    suspend fun refreshToken() {
        val macHash = ActivityUtil.getDeviceId(context)
        val lang = context.resources.configuration.locales[0].language
        // With no stored refresh token, the user is logged out and no request is made.
        val token = PreferenceOps.read(appPreferences.refreshToken)
            ?: run { refreshTokenTracker.logout(); return }

        val request = tj.c()
        tj.e.b(request, "api/v2/auth/tokens/refresh")
        // The refresh token is sent as the bearer value, along with device id and language.
        tj.e.a(request, RequestConfigurator(token, macHash, lang, 0))
        request.d(xj.a0_2.c)

        val apiCall = uj.k_2(request, httpClient)
        val response = apiCall.c()
        // Tokens are stored only when this check passes; otherwise the saved tokens stay as they
        // were.
        if (k4_2.i(response.e())) {
            val kotlinType = try {
                typeOf<ResponseData<LoginResponse>>()
            } catch (e: Throwable) {
                null
            }
            val apiResponse = response.i().a(sk.a_2(ResponseData::class, kotlinType)) as ResponseData<LoginResponse>
            PreferenceOps.write(appPreferences.accessToken, apiResponse.data.accessToken)
            PreferenceOps.write(appPreferences.refreshToken, apiResponse.data.refreshToken)
        }
    }
}
