/*
 * Checks AuthRemoteService against the BackendStandIn backend over a real CIO client. Each test
 * signs up a user first. JUnit creates a new instance for each test, so each test gets its own
 * backend and client, and both are closed in tearDown.
 */
package api.user

import app.core.JsonConfigs
import app.error.ApiException
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testutil.BackendStandIn
import java.util.Base64

class AuthRemoteServiceTest {
    private val backend = BackendStandIn()

    // The plain client as app.auth.ApiModule.registerHandlers sets it up: JSON, relative paths on the base URL.
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
        }
    }
    private val service = AuthRemoteService(client)

    @After
    fun tearDown() {
        client.close()
        backend.close()
    }

    @Test
    fun signUpThenLogIn() = runBlocking {
        val signedUp = service.signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!
        val loggedIn = service.login("ann@example.com", "secret123").getOrThrow()!!

        // The access token is split on dots; its second part is decoded as base64url to read the
        // claims JSON, and the signature is not checked.
        val claims = String(Base64.getUrlDecoder().decode(loggedIn.accessToken.split(".")[1]))
        // Both JSON spacings are accepted, so the assertion does not depend on how the backend
        // formats the claims.
        assertTrue(claims, claims.contains("\"email\": \"ann@example.com\"") || claims.contains("\"email\":\"ann@example.com\""))
        // Logging in must issue a new refresh token rather than return the one from sign-up.
        assertTrue(signedUp.refreshToken != loggedIn.refreshToken)
    }

    @Test
    fun wrongPasswordIsAnApiError() = runBlocking {
        service.signUp("bob@example.com", "secret123", "Bob", null).getOrThrow()
        // login returns a failed Result instead of throwing, so exceptionOrNull yields the
        // ApiException that carries the HTTP status.
        val error = service.login("bob@example.com", "wrong-one").exceptionOrNull()
        assertEquals(401, (error as ApiException).code)
    }
}
