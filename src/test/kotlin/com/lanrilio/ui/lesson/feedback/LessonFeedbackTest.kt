/*
 * Builds LessonFeedbackViewModel by hand for a newly signed-up, subscribed user, with real
 * preferences, the lesson's args encoded into a SavedStateHandle, and a journey repository and
 * chapter-summary use case over authenticated clients to the backend. Each test feeds in a rating,
 * a text and a submit, collects exactly two UI effects, then checks what the backend, the
 * preferences and the recorded analytics kept. A five-star rating of a lesson that is not its
 * chapter's last leads to the rate-us screen. A chapter's last lesson gets a NavigateAction
 * instead and leaves the five-star count at 0.
 */
package com.lanrilio.ui.lesson.feedback

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import api.user.CurriculumApiClient
import api.user.JourneyApiService
import api.user.UserApiClient
import app.cache.store.JourneyRepository
import app.chapter.summary.BeldeFenUseCase
import app.config2.RemoteConfigReader
import app.continuations.ReminderGate
import app.continuations.StoreTypeResolver
import app.coroutine.continuation.LastUnlockedLessonUseCase
import app.coroutine.continuation.LessonUseCase
import app.data.AppContainer
import app.data.repository.LaunchCountIncrementer
import app.data.repository.RepositoryHolder
import app.navigation2.LessonFeedbackArgs
import app.navigation2.NavigateAction
import app.playback.ui.RateUsDestination
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.remoteconfig.RemoteConfigCache
import app.sync.RefreshCaches
import com.lanrilio.core.navigation.KotlinSerializer
import data.prefs.read
import events.FeedbackChanged
import events.NavigateTo
import events.RatingChanged
import events.ShowInfoToast
import events.Submit
import events.UiAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navargs.encodeArguments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

/**
 * The plain Application replaces the app's own, so the app's start-up code does not run and the
 * test wires its objects itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonFeedbackTest {
    private val backend = BackendStandIn()
    private val analytics = RecordingAnalyticsTracker()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AppPreferences(context)

    private fun client(token: String? = null) = backend.client(token)

    /**
     * These are set only by signedUp, which each test must call before viewModelFor; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var repository: JourneyRepository
    private lateinit var summaries: BeldeFenUseCase

    private fun signedUp(email: String) = runBlocking {
        // Sign-up goes through the token-less client and returns the access token that the later
        // clients send.
        val token = AuthRemoteService(client()).signUp(email, "secret123", "Ann", null).getOrThrow()!!.accessToken
        // Marks the user as subscribed, because the journey endpoints refuse unpaid users.
        backend.post("_test/subscription", """{"email": "$email", "status": "active"}""")
        repository = JourneyRepository(
            RefreshCaches(), UserApiClient(client(token), client()), RemoteConfigReader(RemoteConfigCache()),
            JourneyApiService(client(token), analytics),
        )
        summaries = BeldeFenUseCase(AppContainer(RefreshCaches(), CurriculumApiClient(client(token), analytics)))
    }

    private fun viewModelFor(isLastLessonInChapter: Boolean) = runBlocking {
        // The last unlocked lesson supplies the id, title and chapter. Its id is returned beside
        // the view model so that a test can reload the lesson afterwards.
        val lesson = LastUnlockedLessonUseCase(repository).getLastUnlockedLesson(false).lesson
        val args = LessonFeedbackArgs(lesson.id, "home", lesson.title, "m1", "Module", lesson.chapterId, isLastLessonInChapter)
        // The args reach the view model as the value encoded under the key args, written with the
        // LessonFeedbackArgs serializer.
        LessonFeedbackViewModel(
            SavedStateHandle(mapOf("args" to encodeArguments(args, KotlinSerializer(LessonFeedbackArgs.serializer())))),
            RepositoryHolder(repository), LaunchCountIncrementer(prefs), ReminderGate(prefs, AppPreferences2(context)),
            StoreTypeResolver(RemoteConfigReader(RemoteConfigCache())), analytics, summaries,
        ) to lesson.id
    }

    /** Rates the lesson with [stars] and returns the two effects: the thanks toast, then where it goes. */
    private fun submit(viewModel: LessonFeedbackViewModel, stars: Int): List<UiAction> = runBlocking {
        // Started UNDISPATCHED so the collector is subscribed before the first event; take(2) ends
        // the collection after the toast and the navigation effect.
        val effects = async(start = CoroutineStart.UNDISPATCHED) { viewModel.uiEffect.take(2).toList() }
        viewModel.handleEventAsync(RatingChanged(stars))
        viewModel.handleEventAsync(FeedbackChanged("Lovely"))
        viewModel.handleEventAsync(Submit)
        // Fails the test after 10 s if fewer than two effects arrive.
        withTimeout(10_000) { effects.await() }
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun ratingAFinishedLessonIsSentAndTheFirstFiveStarsOpenTheRateUsScreen() = runBlocking {
        signedUp("ann@example.com")
        val (viewModel, lessonId) = viewModelFor(isLastLessonInChapter = false)

        val effects = submit(viewModel, stars = 5)

        assertTrue(LessonUseCase(repository).getLesson(lessonId).isUserRated)
        assertEquals(1, prefs.fiveStarRatedLessonCount.read())
        // single fails unless the success event was logged exactly once, and filterKeys drops its
        // other parameters so that only the stars and text are compared.
        assertEquals(mapOf("stars" to 5, "text" to "Lovely"), analytics.events.single { it.first == "lesson_feedback_success" }.second!!.filterKeys { it == "stars" || it == "text" })
        assertTrue(effects[0] is ShowInfoToast)
        // The feedback screen gives way to the rate-us screen.
        val navController = NavHostController(context).apply {
            // Needed before the graph is set so that composable destinations have a navigator.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "lesson") {
                composable("lesson") {}
                composable("lesson-feedback") {}
                composable(RateUsDestination.getRoute()) {}
            }
            // The back stack reads lesson, then lesson-feedback, before the effect is attached.
            navigate("lesson-feedback")
        }
        (effects[1] as NavigateTo).destination.attach(navController)
        // Runs pending main-looper work so that the navigation has landed before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(RateUsDestination.getRoute(), navController.currentDestination?.route)
        // lesson sitting directly below rate-us means the feedback entry was removed rather than
        // kept underneath.
        assertEquals("lesson", navController.previousBackStackEntry?.destination?.route)
    }

    @Test
    fun theLastLessonOfAChapterGoesOnToTheChapterStatsInstead() = runBlocking {
        signedUp("ann@example.com")
        val (viewModel, _) = viewModelFor(isLastLessonInChapter = true)

        val effects = submit(viewModel, stars = 4)

        // With isLastLessonInChapter set, the destination is a NavigateAction rather than the
        // route that the other test attaches to a controller.
        assertTrue((effects[1] as NavigateTo).destination is NavigateAction)
        // Four stars leave this count at 0, while the five-star test sees 1.
        assertEquals(0, prefs.fiveStarRatedLessonCount.read())
    }
}
