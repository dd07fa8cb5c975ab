package com.lanrilio.ui.articles

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.articles2.OnTagChanged
import app.articles3.ArticleRepository
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import data.articles.remote.ArticleRemoteSource
import kotlinx.coroutines.runBlocking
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

    private fun client(token: String? = null) = backend.client(token)

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun choosingATagShowsOnlyItsArticles() = runBlocking {
        val token = AuthRemoteService(client()).signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!.accessToken
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = ArticleRepository(ArticleRemoteSource(client(token), RecordingAnalyticsTracker()), RefreshCaches(), AppPreferences(context))
        val viewModel = ArticlesViewModel(repository)
        val prayer = repository.loadTags().first { it.id == "prayer" }

        // The test reads uiState right after this returns, so it relies on handleEventAsync
        // finishing the load first.
        viewModel.handleEventAsync(OnTagChanged(prayer))

        val state = viewModel.uiState.value
        assertEquals("prayer", state.selectedTag)
        val page = state.pagesMap.getValue("prayer")
        // Compared as a list, so order counts: art1 before art4, and nothing else.
        assertEquals(listOf("art1", "art4"), page.list.map { it.id })
        assertTrue(page.list.all { it.tag.id == "prayer" })
        // allDataLoaded means no further page is expected for this tag.
        assertTrue(page.allDataLoaded)
    }
}
