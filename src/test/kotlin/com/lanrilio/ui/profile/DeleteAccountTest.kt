package com.lanrilio.ui.profile

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.UserApiClient
import app.analytics3.AppAnalyticsTracker
import app.cache.store.UserRepository
import app.core.DataResetter
import app.core.JsonConfigs
import app.coroutines.continuations.LogoutUseCase
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.data.cache.db.PersistentDatabase
import com.lanrilio.ui.profile.delete_account.DeleteAccountViewModel
import data.prefs.read
import data.prefs.write
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.BackendConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn

/** Deleting the account (job 63) through DeleteAccountViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val tracker = AppAnalyticsTracker(context)
    private var token: String? = null
    private val client = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
            token?.let { header("Authorization", "Bearer $it") }
        }
    }
    private val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).build()
    private val preferences = AppPreferences(context)
    private val repository = UserRepository(database, UserApiClient(client, client), preferences, tracker, RefreshCaches())

    @After
    fun tearDown() {
        database.close()
        client.close()
        backend.close()
    }

    @Test
    fun deletedAccountIsGoneFromTheServerAndTheDevice() = runBlocking<Unit> {
        val tokens = AuthRemoteService(client).signUp("del@example.com", "secret123", "Dee", null).getOrThrow()!!
        token = tokens.accessToken
        preferences.accessToken.write(tokens.accessToken)
        repository.saveUserLocally(tokens.accessToken)
        val viewModel = DeleteAccountViewModel(
            LogoutUseCase(repository, DataResetter(database, preferences, RefreshCaches(), client, tracker)), tracker,
        )
        val deleted = async(start = CoroutineStart.UNDISPATCHED) { viewModel.successful.first() }

        viewModel.deleteAccount()

        withTimeout(15_000) { deleted.await() }
        assertNull(repository.getUserFlow().first())
        assertNull(preferences.accessToken.read())
        val onServer = URL(backend.baseUrl + "_test/user?email=del@example.com").openConnection() as HttpURLConnection
        assertEquals(404, onServer.responseCode)
    }
}
