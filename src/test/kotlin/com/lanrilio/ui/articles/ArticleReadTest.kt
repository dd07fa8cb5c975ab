package com.lanrilio.ui.articles

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.articles.details.Args
import app.articles.details.OnArticleRead
import app.articles.details.OnRateClicked
import app.articles3.ArticleRepository
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.articles.details.ArticleViewModel
import data.articles.remote.ArticleRemoteSource
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import kotlinx.coroutines.runBlocking
import navargs.encodeArguments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

/** Reading an article through ArticleViewModel with the real clients against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleReadTest {
    private val backend = BackendStandIn()
    private val readRequests = mutableListOf<String>()

    private val analytics = RecordingAnalyticsTracker()

    private fun client(token: String? = null) = backend.client(token).also { client ->
        client.plugin(HttpSend).intercept { request ->
            val path = request.url.build().encodedPath
            if (path.endsWith("/read")) readRequests += path
            // execute passes the request on unchanged; the interceptor only observes.
            execute(request)
        }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun anArticleReadAndRatedTwiceCountsTheFirstOnly() = runBlocking {
        val token = AuthRemoteService(client()).signUp("ann@example.com", "secret123", "Ann", null).getOrThrow()!!.accessToken
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = ArticleRepository(ArticleRemoteSource(client(token), analytics), RefreshCaches(), AppPreferences(context))
        val preview = repository.loadPreviews(20, null, null, null).first()
        val article = repository.getArticle(preview.id)
        assertFalse(article.isRead)
        assertTrue(article.recommendedArticles.isNotEmpty())

        // Args go in under the key "args", encoded with the same serializer, in the form
        // ArticleViewModel reads from SavedStateHandle.
        val args = encodeArguments(Args(article, "articles"), KotlinSerializer(Args.serializer()))
        val viewModel = ArticleViewModel(SavedStateHandle(mapOf("args" to args)), analytics, repository)
        viewModel.handleEventAsync(OnArticleRead(article.id))
        viewModel.handleEventAsync(OnArticleRead(article.id))

        assertTrue(viewModel.uiState.value.isRead)
        // Exactly one read request: the second OnArticleRead for an already-read article sends
        // nothing.
        assertEquals(listOf("/api/v3/user/articles/${article.id}/read"), readRequests)
        assertTrue(repository.getArticle(article.id).isRead)
        // With true as the last argument, the preview list must include the article once it is
        // read.
        assertEquals(true, repository.loadPreviews(20, null, null, true).any { it.id == article.id })

        // Only the first rating counts; then the rating prompt goes.
        viewModel.handleEventAsync(OnRateClicked(4))
        viewModel.handleEventAsync(OnRateClicked(2))
        // The stored rating stays 4 after the later rating of 2.
        assertEquals(4, repository.getArticle(article.id).rating)
        assertFalse(viewModel.uiState.value.shouldShowRate)
    }
}
