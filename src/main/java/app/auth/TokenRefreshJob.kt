package app.auth

import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.play_billing.s1_2
import app.prefs.AppPreferences
import app.core.LogoutHandler
import app.network.response.LoginResponse
import app.result.ExceptionResult
import data.prefs.PreferenceOps
import response.ResponseData
import kotlin.reflect.typeOf

suspend fun refreshToken(
    appPreferences: AppPreferences,
    logoutHandler: LogoutHandler,
    httpClient: ej.c
): nj.l? {
    val mutex = ApiModule.mutex
    // ApiModule.mutex is shared, so concurrent callers run this one at a time; the finally block
    // releases it on every path, including exceptions.
    mutex.lock()
    return try {
        val refreshToken = PreferenceOps.read(appPreferences.refreshToken)
        if (refreshToken != null) {
            val method = xj.a0_2.c
            val builder = tj.c()
            builder.d(method)
            tj.e.b(builder, "api/v2/auth/tokens/refresh")
            lj.b0_2.c(builder)
            // Flag this request in its attributes as the token refresh request
            builder.f.f(io.ktor.client.plugins.auth.h.b_2, Unit)
            tj.e.a(builder, androidx.work.impl.utils.f(refreshToken, 12))
            builder.b_2 = method
            val response = uj.k_2(builder, httpClient).c()
            if (k4_2.i(response.e())) {
                val responseType = try {
                    typeOf<ResponseData<LoginResponse>>()
                } catch (ignored: Throwable) {
                    null
                }
                val typeInfo = sk.a_2(ResponseData::class, responseType)
                @Suppress("UNCHECKED_CAST")
                val body = (response.i().a(typeInfo) as ResponseData<LoginResponse>).data
                // The new pair is written before returning, so a caller waiting on the mutex next
                // reads the refreshed refresh token.
                PreferenceOps.write(appPreferences.accessToken, body.accessToken)
                PreferenceOps.write(appPreferences.refreshToken, body.refreshToken)
                nj.l(body.accessToken)
            } else {
                // Both tokens are cleared so a later call takes the no-refresh-token branch and
                // logs out at once.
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
        when (val exceptionResult = i5_2.l(exception)) {
            is ExceptionResult -> {
                s1_2.e?.invoke(exceptionResult.cause)
            }

            else -> cg.c.a().b(exceptionResult.cause)
        }
        // Any exception also ends the session, and the result is null.
        logoutHandler.logout()
        null
    } finally {
        mutex.unlock()
    }
}
