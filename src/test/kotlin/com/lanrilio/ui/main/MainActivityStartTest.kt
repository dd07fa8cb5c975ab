/*
 * Starts MainActivity the way the launcher or a link would, under the manifest's Application, and
 * checks where the start lands. A new user reaches the auth flow, a signed-in subscriber reaches
 * the bottom tabs, and a link carrying a prayer request's id reaches that request. Some tests
 * first overwrite a provider field in the application's generated singleton component by
 * reflection, so the launched app picks up a recording analytics tracker or Play Core's
 * FakeAppUpdateManager. Those tests then drive a flexible update through its screens. signIn must
 * come before launch so that the app starts with the stored session.
 */
package com.lanrilio.ui.main

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.core.JsonConfigs
import app.core2.SingletonComponentImpl
import app.navigation4.AuthFlowDestination
import app.navigation4.BottomNavigationScreen
import app.cache.store.SessionManager
import appupdate.FlexibleUpdate
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.lanrilio.DuomoApp
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.RecordingAnalyticsTracker
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The start job: the launcher intent, through the manifest's Application and MainActivity, reaches the first screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        // Each test gets a new Application, which starts Koin again.
        stopKoin()
        backend.close()
    }

    private fun launch(
        intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
    ): MainActivity = start(intent).get()

    /** Launches MainActivity and hands back its controller, so a test can move it through its lifecycle. */
    private fun start(
        intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
    ): ActivityController<MainActivity> {
        // setClass makes the intent explicit, so even the link's ACTION_VIEW intent reaches
        // MainActivity.
        intent.setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // Frames come only as the clock moves: an endless animation would keep setup() idling forever.
        ShadowChoreographer.setPaused(true)
        testutil.SignedInLaunch.resumeComposeFrames()
        // setup() takes the activity through create, start, postCreate, resume and visible.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Lets pending start work run before the test reads state or screen.
        ScreenReader.settle()
        return controller
    }

    @Test
    fun aNewUsersLaunchEndsTheSplashOnTheAuthFlow() {
        val activity = launch()
        val state = activity.splashViewModel.state.value
        // The splash has finished loading and chose the auth flow as its route.
        assertFalse(state.isLoading)
        assertEquals(AuthFlowDestination.AUTH_FLOW, state.route)
    }

    /** Ruth signs up at the backend and signs in on this device through the app's own session manager; returns her token. */
    private fun signIn(): String {
        // A separate client that negotiates JSON against the app's base URL; it is made only for
        // sign-up and closed by use.
        val login = HttpClient(CIO) {
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
        }.use { runBlocking { AuthRemoteService(it).signUp("ruth@example.com", "secret123", "Ruth", null).getOrThrow()!! } }
        // A subscriber: without a subscription the start opens the paywall.
        backend.post("_test/subscription", """{"email": "ruth@example.com", "status": "active"}""")
        val app = ApplicationProvider.getApplicationContext<DuomoApp>()
        // The session manager provider is reached by casting the application's generated
        // component, and the cast to SessionManager gives access to login.
        val sessions = (app.generatedComponent() as SingletonComponentImpl).sessionManagerProvider.get() as SessionManager
        // Logging in through the app's own session manager stores the session on this device, so
        // the next launch starts signed in.
        assertTrue(runBlocking { sessions.login("ruth@example.com", "secret123").getOrThrow() })
        // The sign-up token lets a test call the backend as this user.
        return login.accessToken
    }

    @Test
    fun aSignedInUsersLaunchReachesTheTabs() {
        signIn()

        val activity = launch()

        // The splash routes a signed-in subscriber to the bottom navigation, whose tab labels then
        // appear on screen.
        assertEquals(BottomNavigationScreen, activity.splashViewModel.state.value.route)
        val texts = ScreenReader.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Journal", "Profile")))
    }

    @Test
    fun theSplashSendsGrowthBooksValuesAsUserProperties() {
        val analytics = RecordingAnalyticsTracker()
        // The public provider field is overwritten before launch, so whatever asks the component
        // for an analytics tracker gets the recorder.
        SingletonComponentImpl::class.java.getField("analyticsTrackerProvider").apply { isAccessible = true }
            .set(SignedInLaunch.component, dagger.internal.Provider<Any> { analytics })

        // There is no sign-in here: the splash sends these properties even for a new user.
        launch()

        // The stand-in's GrowthBook features (stubs/backend/data/growthbook.json).
        assertEquals("true", analytics.userProperties["prayer_request_enable"])
        assertEquals("welcome_registrant", analytics.userProperties["onboarding_welcome_screen"])
    }

    @Test
    fun aFlexibleUpdateOpensTheUpdateScreenAndItsButtonsCompleteIt() {
        signIn()
        // Play Core's fake stands for the Play Store.
        val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).apply { setUpdateAvailable(400, AppUpdateType.FLEXIBLE) }
        SingletonComponentImpl::class.java.getField("updateManagerHolderProvider").apply { isAccessible = true }
            .set(SignedInLaunch.component, dagger.internal.Provider<Any> { store })
        val activity = launch()

        // Starting the update directly puts up the update screen whose buttons are tapped below.
        activity.appSettings.startUpdate(FlexibleUpdate.INSTANCE)
        ScreenReader.settle(2)
        AppWindows.tap("Update")
        // Tapping Update reached the store, so the fake now shows its confirmation dialog.
        assertTrue(store.isConfirmationDialogVisible)
        // The fake then goes through acceptance and a full download, so the screen can offer to
        // install.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        ScreenReader.settle(1)
        AppWindows.tap("Install and restart")

        // The fake shows its install splash once completeUpdate is called.
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun afterLeavingAndReturningToTheAppInstallAndRestartCompletesTheUpdateOnce() {
        signIn()
        val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext()).apply { setUpdateAvailable(400, AppUpdateType.FLEXIBLE) }
        var completions = 0
        // Delegation keeps every call on the fake but counts the calls to completeUpdate.
        val counted = object : AppUpdateManager by store {
            override fun completeUpdate(): Task<Void> = store.completeUpdate().also { completions++ }
        }
        SingletonComponentImpl::class.java.getField("updateManagerHolderProvider").apply { isAccessible = true }
            .set(SignedInLaunch.component, dagger.internal.Provider<Any> { counted })
        // The controller is kept so that the lifecycle can be driven below.
        val app = start()

        // The user leaves the app and comes back three times.
        repeat(3) { app.pause().stop().restart().start().resume(); ScreenReader.settle(1) }
        // The update starts only after the three returns, on the same activity instance.
        app.get().appSettings.startUpdate(FlexibleUpdate.INSTANCE)
        ScreenReader.settle(2)
        AppWindows.tap("Update")
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        ScreenReader.settle(1)
        AppWindows.tap("Install and restart")

        // Three returns to the app must still lead to a single completeUpdate call.
        assertEquals(1, completions)
    }

    @Test
    fun aPrayerRequestLinkOpensThatRequest() {
        val token = signIn()
        // This client sends the user's bearer token, so the prayer request is created as that
        // user.
        val id = HttpClient(CIO) {
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json); bearerAuth(token) }
        }.use { runBlocking { it.post("api/v2/user/prayer-requests") { setBody(mapOf("content" to "Pray for my sister's exam")) }.bodyAsText() } }
            .let { Json.parseToJsonElement(it).jsonObject["data"]!!.jsonObject["id"]!!.jsonPrimitive.content }

        // The link carries the new request's id in its query.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("lumen://app.lumen.example/prayer-request?id=$id")))

        val texts = ScreenReader.texts(activity)
        // The request text may sit inside a longer label, so any text that contains it counts.
        assertTrue(texts.toString(), texts.any { "Pray for my sister's exam" in it })
    }
}
