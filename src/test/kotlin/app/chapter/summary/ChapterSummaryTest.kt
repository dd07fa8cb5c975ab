package app.chapter.summary

import android.app.Application
import api.user.AuthRemoteService
import api.user.CurriculumApiClient
import app.analytics3.AnalyticsTracker
import app.core.JsonConfigs
import app.data.AppContainer
import app.sync.RefreshCaches
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChapterSummaryTest {
    private val backend = BackendStandIn()
    private val clients = mutableListOf<HttpClient>()

    private val analytics = RecordingAnalyticsTracker()

    private fun client(token: String? = null) = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
            if (token != null) bearerAuth(token)
        }
    }.also { clients += it }

    private fun signedUp(email: String, subscribed: Boolean): AppContainer = runBlocking {
        val token = AuthRemoteService(client()).signUp(email, "secret123", "Ann", null).getOrThrow()!!.accessToken
        if (subscribed) backend.post("_test/subscription", """{"email": "$email", "status": "active"}""")
        AppContainer(RefreshCaches(), CurriculumApiClient(client(token), analytics))
    }

    @After
    fun tearDown() {
        clients.forEach { it.close() }
        backend.close()
    }

    @Test
    fun summaryIsFirstViewUntilMarkedAsViewed() = runBlocking {
        val container = signedUp("ann@example.com", subscribed = true)
        val getSummary = BeldeFenUseCase(container)

        val first = getSummary.fetchBeldeFen("m1c1")
        assertEquals("Rest for the Weary", first.title)
        assertEquals(2, first.days.size)
        assertEquals(0, first.completionPercent)
        assertNull(first.quizAccuracyPercent)
        assertTrue(first.isUserFirstView)

        ChapterStatsUseCase(container).markAsViewed("m1c1")

        assertEquals(false, getSummary.fetchBeldeFen("m1c1").isUserFirstView)
    }
}
