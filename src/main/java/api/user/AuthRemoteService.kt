/*
 * Wraps the authentication endpoints on a shared Ktor HttpClient: login, sign-up, deep-link login,
 * anonymous token and password recovery. Login, signUp and loginWithDeepLink go through the
 * inherited handleSafeApiCall, which gives a Result, and then unwrap its data field. The other
 * methods call the client directly. They either report whether the status was 2xx, or decode the
 * body into ResponseData.
 */
package api.user

import app.model.serial.InAppQuizAnswersRequest
import app.model.serial.LoginRequest
import app.model.serial.SignUpRequest
import app.network.response.AnonymousTokenResponse
import app.network.response.LoginResponse
import app.network.response.RequestRecoverPasswordResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import response.ResponseData

class AuthRemoteService(httpClient: HttpClient) : ApiHandler(httpClient) {

    suspend fun confirmPasswordRecovery(
        passwordRecoveryRequestId: String,
        code: String,
    ): Boolean {
        // The response body is never read; the result is true for any 2xx status and false for
        // every other status.
        val response = httpClient.request("api/v2/auth/password-recovery/confirm") {
            method = HttpMethod.Put
            setBody(
                mapOf(
                    "passwordRecoveryRequestId" to passwordRecoveryRequestId,
                    "code" to code
                )
            )
        }
        return response.status.isSuccess()
    }

    suspend fun loginAnonymously(): ResponseData<AnonymousTokenResponse> {
        val response = httpClient.request("api/v2/auth/anonymous") {
            method = HttpMethod.Get
        }
        // Decodes straight into ResponseData with no status check, so an error response reaches
        // the caller only through what decoding makes of it.
        return response.body()
    }

    suspend fun login(email: String, password: String): Result<LoginResponse?> {
        // Sent with the type info of Any?, not of the request class
        val body: Any? = LoginRequest(email, password)
        // mapCatching replaces the success value with its data field, which may be null, so a
        // successful Result can still hold null. An exception thrown while unwrapping becomes a
        // failure.
        return handleSafeApiCall<LoginResponse> {
            httpClient.post {
                method = HttpMethod.Post
                url("api/v2/auth/login")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }.mapCatching { it.data }
    }

    suspend fun processPasswordRecovery(
        passwordRecoveryRequestId: String,
        password: String,
    ): Boolean {
        // Same status-only contract as confirmPasswordRecovery, with the new password in place of
        // the code.
        val response = httpClient.request("api/v2/auth/password-recovery/process") {
            method = HttpMethod.Put
            setBody(
                mapOf(
                    "passwordRecoveryRequestId" to passwordRecoveryRequestId,
                    "password" to password
                )
            )
        }
        return response.status.isSuccess()
    }

    suspend fun requestPasswordRecovery(email: String): ResponseData<RequestRecoverPasswordResponse> {
        val response = httpClient.request("api/v2/auth/password-recovery/request") {
            method = HttpMethod.Post
            setBody(mapOf("email" to email))
        }
        return response.body()
    }

    suspend fun signUp(email: String, password: String, fullName: String, answers: InAppQuizAnswersRequest?): Result<LoginResponse?> {
        // A null answers value is passed through unchanged inside SignUpRequest.
        val body: Any? = SignUpRequest(email, password, fullName, answers)
        return handleSafeApiCall<LoginResponse> {
            httpClient.post {
                method = HttpMethod.Post
                url("api/v2/auth/signup")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }.mapCatching { it.data }
    }

    suspend fun loginWithDeepLink(deepLinkId: String): Result<LoginResponse?> {
        // The map is typed as Any?, matching how the request objects in login and signUp are
        // passed to setBody.
        val body: Any? = mapOf("deepLinkId" to deepLinkId)
        return handleSafeApiCall<LoginResponse> {
            httpClient.post {
                method = HttpMethod.Post
                url("api/v2/auth/deep-link-login")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
        }.mapCatching { it.data }
    }
}
