/*
 * Checks that a journey request from a user without a subscription fails with a 403 ApiException
 * and logs exactly one analytics event. The plain client is used only to sign the user up. A
 * second client adds that user's bearer token to every request, and RecordingAnalyticsTracker
 * collects what JourneyApiService logs.
 */
package api.user

import app.analytics3.AnalyticsTracker
import app.core.JsonConfigs
import app.error.ApiException
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

class JourneyApiServiceTest {
    private val backend = BackendStandIn()
    private val plainClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl) }
    }
    private val analytics = RecordingAnalyticsTracker()

    @After
    fun tearDown() {
        plainClient.close()
        backend.close()
    }

    @Test
    fun journeyWithoutSubscriptionIsA403ThatReportsNoSubscription() = runBlocking {
        // Sign-up returns the tokens; defaultRequest then attaches the access token, so
        // getJourneyModules runs as this user.
        val tokens = AuthRemoteService(plainClient).signUp("cid@example.com", "secret123", "Cid", null).getOrThrow()!!
        HttpClient(CIO) {
            defaultRequest {
                url(BackendConfig.appBaseUrl)
                bearerAuth(tokens.accessToken)
            }
        }.use { client ->
            val error = runCatching { JourneyApiService(client, analytics).getJourneyModules() }.exceptionOrNull()

            assertEquals(403, (error as ApiException).code)
            assertEquals("subscription_required", error.error.cause)
            // single() also fails the test if the tracker recorded more or fewer than one event.
            assertEquals("app_error", analytics.events.single().first)
            assertEquals(403, analytics.events.single().second!!["http_error_code"])
        }
    }
}
