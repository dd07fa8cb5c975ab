/*
 * Checks that UserRepository stores a user decoded from a signed-up account's access token, and
 * stores none for an anonymous token. JUnit builds these fields again for each test: an in-memory
 * Room database, a Ktor CIO client that sends JSON to BackendConfig.appBaseUrl, and a repository
 * built on both. Each test reads the user back through the first emission of getUserFlow.
 */
package app.cache.store

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.core.JsonConfigs
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.data.cache.db.PersistentDatabase
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * ContentNegotiation uses the app's JsonConfigs.defaultJson, so bodies are encoded and decoded
     * as the app does them. defaultRequest makes relative request paths resolve against the base
     * URL.
     */
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
        }
    }
    private val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    /**
     * The same client is passed for both of UserApiClient's client parameters.
     */
    private val repository = UserRepository(
        database, UserApiClient(client, client), AppPreferences(context), AppAnalyticsTracker(context), RefreshCaches()
    )

    /**
     * Runs after each test, so nothing that this test instance opened outlives it.
     */
    @After
    fun tearDown() {
        database.close()
        client.close()
        backend.close()
    }

    @Test
    fun signedUpUserIsSavedFromItsTokenAndReadBack() = runBlocking {
        // getOrThrow rethrows a failed sign-up, and !! fails on a null result, so the test stops
        // before saving if no tokens came back.
        val tokens = AuthRemoteService(client).signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!

        repository.saveUserLocally(tokens.accessToken)

        val user = repository.getUserFlow().first()!!
        assertEquals("ann@example.com", user.email)
        assertEquals("Ann", user.fullName)
        assertEquals(false, user.isGeneratedPassword)
    }

    @Test
    fun anonymousTokenSavesNoUser() = runBlocking {
        val anonymous = AuthRemoteService(client).loginAnonymously().data.token

        repository.saveUserLocally(anonymous)

        assertNull(repository.getUserFlow().first())
    }
}
