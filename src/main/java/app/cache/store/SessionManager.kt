/*
 * Keeps the auth session. Tokens live in preferences, and an anonymous token is fetched and cached
 * when no token is stored. Login, signup and deep-link login share one success path. It stores the
 * new tokens, records the user in the database and analytics, clears the HTTP client's auth tokens
 * and sets the first-launch tracking flag. Password recovery calls go straight to the remote
 * service.
 */
package app.cache.store

import app.analytics3.AnalyticsTracker
import api.user.AuthRemoteService
import com.lanrilio.data.cache.db.PersistentDatabase
import data.prefs.read
import data.prefs.write
import io.ktor.client.HttpClient
import jwt.getClaim
import jwt.toUserApiModel
import mapper.toAuthUser
import network.clearAuthTokens
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.model.serial.InAppQuizAnswersRequest
import java.util.Locale
import java.util.concurrent.CancellationException

class SessionManager(
    private val appPreferences: AppPreferences,
    private val authApiService: AuthRemoteService,
    private val database: PersistentDatabase,
    private val analyticsTracker: AnalyticsTracker,
    private val nonClearedPreferences: AppPreferences2,
    private val httpClient: HttpClient,
    private val anonymousHttpClient: HttpClient,
) {
    /**
     * Reads the "sub" claim of whichever token accessToken yields. Any failure returns null,
     * including a failed anonymous login or an unparsable token. CancellationException is rethrown
     * so coroutine cancellation still propagates.
     */
    suspend fun getSubject(): String? {
        return try {
            val token = accessToken()
            token.getClaim("sub")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
    }

    // Returns the stored user token, else the stored anonymous token; when neither is stored, an
    // anonymous one is requested and cached.
    suspend fun accessToken(): String {
        val userToken = appPreferences.accessToken.read()
        if (!userToken.isNullOrBlank()) {
            return userToken
        }
        val storedToken = appPreferences.anonymousToken.read()
        if (!storedToken.isNullOrBlank()) {
            return storedToken
        }
        // Reached only when both stored tokens are null or blank. Failures of this network call
        // propagate to the caller. The token is cached before both clients' auth tokens are
        // cleared.
        val token = authApiService.loginAnonymously().data.token
        appPreferences.anonymousToken.write(token)
        httpClient.clearAuthTokens()
        anonymousHttpClient.clearAuthTokens()
        return token
    }

    /**
     * The user row is inserted only when the token parses and maps to a user. Analytics is
     * identified whenever the token parses, even if mapping fails. The language is taken from the
     * default locale at call time.
     */
    suspend fun identifyUser(token: String) {
        val dto = token.toUserApiModel()
        val user = dto?.toAuthUser()
        if (user != null) {
            database.getUserDao().insert(user)
        }
        if (dto != null) {
            val id = dto.sub
            analyticsTracker.identify(id)
            analyticsTracker.setUserProperties(
                mapOf(
                    "email" to dto.email,
                    "Language" to Locale.getDefault().language,
                    "User ID" to dto.sub,
                    "signed_up_platform" to token.getClaim("signUpPlatform"),
                )
            )
        }
    }

    suspend fun login(
        email: String,
        password: String
    ): Result<Boolean> {
        // requireNotNull turns a null success body into a failure, so onSuccess runs only with a
        // real response. Clearing the anonymous token means a fresh one is requested if the user
        // token later becomes absent. Exceptions thrown inside onSuccess are not caught into the
        // Result. Only httpClient is cleared here, not anonymousHttpClient.
        return authApiService.login(email, password).mapCatching { requireNotNull(it) }.onSuccess { response ->
            appPreferences.anonymousToken.write(null)
            appPreferences.accessToken.write(response.accessToken)
            appPreferences.refreshToken.write(response.refreshToken)

            identifyUser(response.accessToken)
            httpClient.clearAuthTokens()
            nonClearedPreferences.shouldTrackFirstLaunchInApp.write(true)
        }.map { true }
    }

    suspend fun requestPassword(
        email: String
    ): String {
        // Unlike login, failures here are thrown rather than wrapped in a Result.
        val response = authApiService.requestPasswordRecovery(email).data
        return response.passwordRecoveryId
    }

    suspend fun confirmPasswordRecovery(recoveryCodeId: String, code: String): Boolean =
        authApiService.confirmPasswordRecovery(recoveryCodeId, code)

    suspend fun recoverPassword(recoveryCodeId: String, password: String): Boolean =
        authApiService.processPasswordRecovery(recoveryCodeId, password)

    suspend fun signup(
        email: String,
        password: String,
        fullName: String,
        quizAnswersRequest: InAppQuizAnswersRequest
    ): Result<Boolean> {
        val response = authApiService.signUp(email, password, fullName, quizAnswersRequest)
        // Runs the same success sequence as login, in the same order: tokens, identify, clear
        // client, first-launch flag.
        return response.mapCatching { requireNotNull(it) }.onSuccess { loginResponse ->
            appPreferences.anonymousToken.write(null)
            appPreferences.accessToken.write(loginResponse.accessToken)
            appPreferences.refreshToken.write(loginResponse.refreshToken)
            identifyUser(loginResponse.accessToken)
            httpClient.clearAuthTokens()
            nonClearedPreferences.shouldTrackFirstLaunchInApp.write(true)
        }.map { true }
    }

    suspend fun loginWithDeepLink(link: String): Result<Boolean> {
        // Same success sequence as login, with the tokens coming from the deep-link response.
        return authApiService.loginWithDeepLink(link).mapCatching { requireNotNull(it) }.onSuccess { response ->
            appPreferences.anonymousToken.write(null)
            appPreferences.accessToken.write(response.accessToken)
            appPreferences.refreshToken.write(response.refreshToken)

            identifyUser(response.accessToken)
            httpClient.clearAuthTokens()
            nonClearedPreferences.shouldTrackFirstLaunchInApp.write(true)
        }.map { true }
    }
}
