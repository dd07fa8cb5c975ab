/*
 * Builds BeginningViewModel the way the app wires it, for a newly signed-up user whose
 * subscription BackendStandIn marks active. It then checks two flows: the lesson emitted when
 * loadLesson is asked to emit, and the tooltip flag derived from the playback-speed and tooltip
 * preferences. Every wait is bounded by a ten-second timeout, so a flow that never emits fails the
 * test instead of hanging it.
 */
package com.lanrilio.ui.welcome

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.JourneyApiService
import api.user.UserApiClient
import app.cache.store.JourneyRepository
import app.config2.RemoteConfigReader
import app.coroutine.continuation.LastUnlockedLessonUseCase
import app.prefs.AppPreferences
import app.remoteconfig.RemoteConfigCache
import app.sync.RefreshCaches
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import data.prefs.write
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

/** The first-run tutorial's last step: BeginningViewModel, as the component builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeginningViewModelTest {
    private val backend = BackendStandIn()

    private fun client(token: String? = null) = backend.client(token)

    /**
     * The app's preferences in the Robolectric context. The tooltip test writes to this same
     * instance, which the view model reads.
     */
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())

    private fun viewModel(): BeginningViewModel = runBlocking {
        val email = "ann@example.com"
        // Signs up with an unauthenticated client and keeps the access token; the !! fails if the
        // result carries no session.
        val token = AuthRemoteService(client()).signUp(email, "secret123", "Ann", null).getOrThrow()!!.accessToken
        // Marks the new user's subscription active through the test hook before the repository is
        // built.
        backend.post("_test/subscription", """{"email": "$email", "status": "active"}""")
        val journeyService = JourneyApiService(client(token), RecordingAnalyticsTracker())
        val repository = JourneyRepository(
            RefreshCaches(), UserApiClient(client(token), client()), RemoteConfigReader(RemoteConfigCache()), journeyService,
        )
        BeginningViewModel(LastUnlockedLessonUseCase(repository), prefs)
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun theTutorialsLastStepHandsOnTheLessonToStart() = runBlocking<Unit> {
        val viewModel = viewModel()
        // UNDISPATCHED starts collecting at once on this thread. The subscription is therefore in
        // place before loadLesson emits, and the lesson cannot be missed.
        val lesson = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { viewModel.lesson.first() } }

        viewModel.loadLesson(emit = true).join()

        val opened = lesson.await()
        assertEquals(1, opened.orderId)
        assertTrue(opened.activities.isNotEmpty())
        // Once the lesson has arrived, progress must drop back to false.
        withTimeout(10_000) { viewModel.progress.first { !it } }
    }

    @Test
    fun thePlayerTooltipShowsOnlyAtTheNormalSpeedWhileItsFlagIsSet() = runBlocking<Unit> {
        val viewModel = viewModel()
        // With the preferences at their defaults, the tooltip shows.
        withTimeout(10_000) { viewModel.shouldShowTooltip.first { it } }

        // Speed 3 hides the tooltip and speed 2 shows it again, so 2 is the value that counts as
        // normal here.
        prefs.playbackSpeed.write(3)
        withTimeout(10_000) { viewModel.shouldShowTooltip.first { !it } }

        prefs.playbackSpeed.write(2)
        withTimeout(10_000) { viewModel.shouldShowTooltip.first { it } }

        // Clearing the flag hides the tooltip even though the speed is still 2.
        prefs.shouldShowPlayerTooltip.write(false)
        withTimeout(10_000) { viewModel.shouldShowTooltip.first { !it } }
    }
}
