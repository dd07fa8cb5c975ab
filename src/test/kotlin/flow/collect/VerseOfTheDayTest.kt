package flow.collect

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.cache.store.CacheStore
import app.core.JsonConfigs
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

/** The verse of the day through the verse repository (CacheStore) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerseOfTheDayTest {
    private val backend = BackendStandIn()
    private val clients = mutableListOf<HttpClient>()

    private fun client(token: String? = null) = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
            if (token != null) bearerAuth(token)
        }
    }.also { clients += it }

    @After
    fun tearDown() {
        clients.forEach { it.close() }
        backend.close()
    }

    @Test
    fun aShownVerseIsSeenOnTheNextLoad() = runBlocking {
        val token = AuthRemoteService(client()).signUp("vera@example.com", "secret123", "Vera", null).getOrThrow()!!.accessToken
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = CacheStore(RefreshCaches(), UserApiClient(client(token), client()), AppPreferences(context))
        val verses = VerseFetcher(store).fetchVerses()
        assertTrue(verses.isNotEmpty())
        assertFalse(verses.first().isSeen)
        assertTrue(ProgressRepositoryHolder(store)().first())

        ReaderRepositoryHolder(store)(verses.first())
        SettingsRepositoryHolder(store)()

        val reloaded = VerseFetcher(store).fetchVerses()
        assertEquals(verses.map { it.id }, reloaded.map { it.id })
        assertEquals(listOf(true) + List(verses.size - 1) { false }, reloaded.map { it.isSeen })
        assertFalse(ProgressRepositoryHolder(store)().first())
    }
}
