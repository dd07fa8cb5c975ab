package com.lanrilio.ui.articles

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.articles2.OnTagChanged
import app.articles3.ArticleRepository
import app.core.JsonConfigs
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import data.articles.remote.ArticleRemoteSource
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

/** Browsing the articles of one tag through ArticlesViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticlesByTagTest {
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
    fun choosingATagShowsOnlyItsArticles() = runBlocking {
        val token = AuthRemoteService(client()).signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!.accessToken
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = ArticleRepository(ArticleRemoteSource(client(token), RecordingAnalyticsTracker()), RefreshCaches(), AppPreferences(context))
        val viewModel = ArticlesViewModel(repository)
        val prayer = repository.loadTags().first { it.id == "prayer" }

        viewModel.handleEventAsync(OnTagChanged(prayer))

        val state = viewModel.uiState.value
        assertEquals("prayer", state.selectedTag)
        val page = state.pagesMap.getValue("prayer")
        assertEquals(listOf("art1", "art4"), page.list.map { it.id })
        assertTrue(page.list.all { it.tag.id == "prayer" })
        assertTrue(page.allDataLoaded)
    }
}
