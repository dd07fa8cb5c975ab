package com.lanrilio.ui.onboarding

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import api.user.JourneyApiService
import api.user.UserApiClient
import app.auth.signup.SignUpArgs
import app.auth.signup.SignUpScreen
import app.cache.store.JourneyRepository
import app.config2.RemoteConfigReader
import app.core.JsonConfigs
import app.coroutine.continuation.JourneyBadgeUseCase
import app.navigation3.ComposeNavGraphBuilder
import app.normenia.AppPreferencesHolder
import app.onboarding4.OnBoardingArgs
import app.onboarding4.QuizOption
import app.prefs.AppPreferences
import app.remoteconfig.RemoteConfigCache
import app.sync.RefreshCaches
import app.ui.events.EmptyValue
import app.ui.events.OnPermissionRequested
import app.ui.events.OnSelectGender
import app.ui.events.OnSelectPushTime
import app.ui.events.OnSelectTopic
import app.ui.events.TabSelectedEvent
import com.lanrilio.ui.onboarding.core.OnBoardingViewModel
import data.prefs.read
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.time.LocalTime
import journey.LessonItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.BackendConfig
import io.ktor.client.request.bearerAuth
import org.json.JSONObject
import onboarding.Gender
import onboarding.Topic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.AppPreferencesWriter
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker

/** The onboarding questionnaire through OnBoardingViewModel, before any account, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingViewModelTest {
    private val backend = BackendStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    // Before any account the preview takes the anonymous session's token.
    private val anonymousToken = JSONObject(java.net.URL(BackendConfig.appBaseUrl + "api/v2/auth/anonymous").readText()).getJSONObject("data").getString("token")
    /**
     * This one client serves both UserApiClient parameters and JourneyApiService, and tearDown
     * closes it.
     */
    private val client = HttpClient(CIO) {
        // It decodes replies with the app's default JSON configuration.
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(BackendConfig.appBaseUrl)
            contentType(ContentType.Application.Json)
            // The token is read once, when the instance is built, and sent as a bearer header on
            // every request.
            bearerAuth(anonymousToken)
        }
    }
    /**
     * These preferences live on the Robolectric application, so values the view model writes can
     * be read back directly.
     */
    private val prefs = AppPreferences(context)
    private val repository = JourneyRepository(
        RefreshCaches(), UserApiClient(client, client), RemoteConfigReader(RemoteConfigCache()),
        JourneyApiService(client, RecordingAnalyticsTracker()),
    )

    /**
     * The screens are Gender, Topic and TimePicker at indexes 0, 1 and 2; in these tests
     * EmptyValue moves forward and TabSelectedEvent moves back.
     */
    private val viewModel = OnBoardingViewModel(
        OnBoardingArgs(null, listOf(QuizOption.Gender, QuizOption.Topic, QuizOption.TimePicker)),
        AppPreferencesWriter(prefs), AppPreferencesHolder(prefs), JourneyBadgeUseCase(repository),
    )

    @After
    fun tearDown() {
        client.close()
        backend.close()
    }

    @Test
    fun answersWalkTheScreensPreviewThePlanAndOpenSignUpWithThem() = runBlocking<Unit> {
        viewModel.handleEventAsync(OnSelectGender(Gender.FEMALE))
        // EmptyValue after the gender choice moves from Gender to Topic.
        viewModel.handleEventAsync(EmptyValue)
        viewModel.handleEventAsync(OnSelectTopic(Topic.PEACE))
        // The preview is read right after the topic event, with no extra waiting.
        val preview = viewModel.uiState.value.listPreviewItems
        val lessons = preview.filterIsInstance<LessonItem>()
        assertTrue(lessons.isNotEmpty())
        // Of the lessons in the preview, only day 1 is highlighted.
        assertEquals(listOf(1), lessons.filter { it.highlighted }.map { it.dayNumber })
        viewModel.handleEventAsync(EmptyValue)
        // A second EmptyValue moves from Topic to the third screen, TimePicker.
        assertEquals(QuizOption.TimePicker, viewModel.uiState.value.currentScreen.screen)

        viewModel.handleEventAsync(OnSelectPushTime(LocalTime.of(8, 30)))
        viewModel.handleEventAsync(OnPermissionRequested(true))
        // The chosen time and the permission flag are both in preferences before the flow ends.
        assertEquals(LocalTime.of(8, 30), prefs.journeyNotificationTime.read())
        assertEquals(true, prefs.permissionsRequested.read())

        // Continue on the last screen opens sign-up with the answers.
        viewModel.handleEventAsync(EmptyValue)
        // The controller needs a ViewModelStore and a ComposeNavigator before its graph can be
        // set.
        val navController = NavHostController(context).apply {
            setViewModelStore(ViewModelStore())
            navigatorProvider.addNavigator(ComposeNavigator())
            // The graph starts at "onboarding" and also holds the sign-up route, so the effect's
            // navigation has a target.
            graph = ComposeNavGraphBuilder(navigatorProvider, "onboarding", "auth_flow").apply {
                composable("onboarding") {}
                composable(SignUpScreen.signUpDestination.route) {}
            }.build()
        }
        // If no effect arrives within 10 000 ms, withTimeout fails the test instead of letting it
        // hang.
        withTimeout(10_000) { viewModel.uiEffect.first() }.destination.attach(navController)

        val signUpArgs = SignUpScreen.signUpDestination.getArgs(navController.currentBackStackEntry!!)
        // The answers arrive as enum names: Topic.PEACE becomes "PEACE" and Gender.FEMALE becomes
        // "FEMALE".
        assertEquals(SignUpArgs(topic = "PEACE", gender = "FEMALE"), signUpArgs)
    }

    @Test
    fun withNoScreensPassedTheProgressCountsTheDefaultScreens() {
        val defaults = OnBoardingViewModel(
            OnBoardingArgs(null, emptyList()), AppPreferencesWriter(prefs), AppPreferencesHolder(prefs), JourneyBadgeUseCase(repository),
        )
        // Progress pairs the current index with the last index, so with N default screens it
        // starts at 0 to N - 1.
        assertEquals(0 to QuizOption.defaultScreens().size - 1, defaults.uiState.value.currentScreen.progress)
    }

    @Test
    fun backStepsToTheEarlierScreenAndDoesNothingOnTheFirst() = runBlocking<Unit> {
        // On the first screen back changes nothing, and the index stays at 0.
        viewModel.handleEventAsync(TabSelectedEvent)
        assertEquals(0, viewModel.uiState.value.currentScreen.index)

        viewModel.handleEventAsync(EmptyValue)
        viewModel.handleEventAsync(TabSelectedEvent)
        // Forward to Topic and then back returns to Gender.
        assertEquals(QuizOption.Gender, viewModel.uiState.value.currentScreen.screen)
    }
}
