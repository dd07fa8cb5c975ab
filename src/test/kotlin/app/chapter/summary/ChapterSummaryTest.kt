/*
 * Checks that the summary from BeldeFenUseCase.fetchBeldeFen reports a first view until
 * ChapterStatsUseCase marks that chapter as viewed. A helper signs a user up and can activate a
 * subscription on the backend. It then wraps a token-carrying CurriculumApiClient in an
 * AppContainer, which both use cases share.
 */
package app.chapter.summary

import android.app.Application
import api.user.AuthRemoteService
import api.user.CurriculumApiClient
import app.data.AppContainer
import app.sync.RefreshCaches
import kotlinx.coroutines.runBlocking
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

    private val analytics = RecordingAnalyticsTracker()

    private fun client(token: String? = null) = backend.client(token)

    /**
     * Sign-up goes through a client without a token; only the container's client carries the
     * returned access token. The subscription is set by posting status active to the backend's
     * _test/subscription path.
     */
    private fun signedUp(email: String, subscribed: Boolean): AppContainer = runBlocking {
        val token = AuthRemoteService(client()).signUp(email, "secret123", "Ann", null).getOrThrow()!!.accessToken
        if (subscribed) backend.post("_test/subscription", """{"email": "$email", "status": "active"}""")
        AppContainer(RefreshCaches(), CurriculumApiClient(client(token), analytics))
    }

    @After
    fun tearDown() {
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

        // This uses the same container as getSummary, and the next fetch through that container
        // reports the mark.
        ChapterStatsUseCase(container).markAsViewed("m1c1")

        assertEquals(false, getSummary.fetchBeldeFen("m1c1").isUserFirstView)
    }
}
