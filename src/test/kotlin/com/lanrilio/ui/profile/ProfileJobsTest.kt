package com.lanrilio.ui.profile

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import api.user.AuthRemoteService
import app.core.JsonConfigs
import app.core2.SingletonComponentImpl
import app.cache.store.SessionManager
import app.navigation4.AuthFlowDestination
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.subscription.web.WebBridge
import app.ui.compose2.SignInArgs
import app.ui.compose2.SignInDestination
import com.lanrilio.DuomoApp
import com.lanrilio.ui.main.MainActivity
import data.prefs.read
import data.prefs.write
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.net.URL
import kotlinx.coroutines.runBlocking
import network.BackendConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import settings.AppPreferencesHolder
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import testutil.AppWindows
import testutil.RecordingAnalyticsTracker

/** The profile, settings and account jobs, tapped through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val backend = BackendStandIn()
    /**
     * Getters, so each use goes to the running application and its generated component.
     */
    private val app get() = ApplicationProvider.getApplicationContext<DuomoApp>()
    private val component get() = app.generatedComponent() as SingletonComponentImpl
    // The app's own stores: a second DataStore on the same file is refused.
    private val preferences get() = component.appPreferencesProvider.get() as AppPreferences

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Uses a client of its own, closed by `use`; getOrThrow and `!!` fail the test on an error or
     * an empty result.
     */
    private fun signUp() = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
    }.use { runBlocking { AuthRemoteService(it).signUp("ruth@example.com", "secret123", "Ruth", null).getOrThrow()!! } }

    private fun signIn() {
        signUp()
        // The subscription status set here is what the bridge test later reads back as active.
        backend.post("_test/subscription", """{"email": "ruth@example.com", "status": "active"}""")
        val sessions = component.sessionManagerProvider.get() as SessionManager
        // Logs in through the app's own SessionManager, so the stored session is the one
        // MainActivity finds; login must report true.
        assertTrue(runBlocking { sessions.login("ruth@example.com", "secret123").getOrThrow() })
    }

    private fun launch(): MainActivity {
        // Both frame settings are applied before the activity is built, so its first frames
        // already run under them.
        ShadowChoreographer.setPaused(true)
        SignedInLaunch.resumeComposeFrames()
        val intent = Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)
        // setup() drives the activity through create, start and resume until it is visible, and
        // ScreenReader.settle runs before the activity is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ScreenReader.settle() }
    }

    /** The app's tracker, as the activity hands it to its screens, records what they report. */
    private fun recordAnalytics() = RecordingAnalyticsTracker().also { analytics ->
        SingletonComponentImpl::class.java.getField("analyticsTrackerProvider").apply { isAccessible = true }
            .set(component, dagger.internal.Provider<Any> { analytics })
    }

    /**
     * JSONObject.toString writes compact JSON with no spaces after colons, so the
     * `"fullName":"..."` check below matches however the backend formatted its reply.
     */
    private fun backendUser() = JSONObject(URL(backend.baseUrl + "_test/user?email=ruth@example.com").readText()).toString()

    @Test
    fun nameChangedFromTheProfileIsSavedOnTheServer() {
        signIn()
        launch()
        AppWindows.tap("Profile")
        // Tapping the shown name opens it for editing; the typed text and Save follow.
        AppWindows.tap("Ruth")

        AppWindows.type("Ruth Ann")
        AppWindows.tap("Save")

        // The new name is checked both at the backend and on the profile screen.
        assertTrue(backendUser(), backendUser().contains("\"fullName\":\"Ruth Ann\""))
        assertTrue(AppWindows.texts().toString(), "Ruth Ann" in AppWindows.texts())
    }

    @Test
    fun changeNameScreenReportsItsOpening() {
        val analytics = recordAnalytics()
        signIn()
        launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Ruth")

        // `single` fails if the event was reported never or more than once, and its parameters
        // must be exactly this map.
        assertEquals(mapOf("referer" to "change"), analytics.events.single { it.first == "change_name_initiated" }.second)
    }

    @Test
    fun themeChosenInSettingsIsStored() {
        signIn()
        launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Settings")
        AppWindows.tap("Theme")

        AppWindows.tap("Dark")

        // Read back from AppPreferences2, the store that a logout keeps.
        assertEquals("dark", runBlocking { (component.appPreferences2Provider.get() as AppPreferences2).themePreference.read() })
    }

    @Test
    fun notificationsSwitchedOnInSettingsAreStored() {
        // Granted before launch, so the app finds POST_NOTIFICATIONS already granted when the
        // switch is toggled.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Settings")
        // The settings page shows the account's email, which confirms it is open before the
        // toggle.
        assertTrue(AppWindows.texts().toString(), "ruth@example.com" in AppWindows.texts())

        AppWindows.toggle()

        // The stored setting, read through AppPreferencesHolder over the app's own AppPreferences,
        // must now be true.
        assertTrue(runBlocking { AppPreferencesHolder(preferences)() })
    }

    @Test
    fun loggingOutClosesTheSessionAndTheNextStartIsTheAuthFlow() {
        signIn()
        val activity = launch()
        // Written before logout, so the assertion below shows that the value survives it.
        val nonCleared = component.appPreferences2Provider.get() as AppPreferences2
        runBlocking { nonCleared.themePreference.write("dark") }
        AppWindows.tap("Profile")
        AppWindows.tap("Settings")
        AppWindows.tap("Log out")

        AppWindows.tap("Yes")

        // Logging out finishes the activity.
        assertTrue(activity.isFinishing)
        // Through ifEmpty, an empty token counts as absent too.
        assertNull(runBlocking { preferences.accessToken.read() }?.ifEmpty { null })
        // The theme lives in the store that a logout keeps.
        assertEquals("dark", runBlocking { nonCleared.themePreference.read() })
        // A fresh launch after logout starts at the auth flow route.
        assertEquals(AuthFlowDestination.AUTH_FLOW, launch().splashViewModel.state.value.route)
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCodeOnly() {
        // Only signs up, with no session, so the app starts signed out.
        signUp()
        val activity = launch()
        // Opens sign-in with the email already filled in.
        SignedInLaunch.navigate(activity) { SignInDestination.navigate(it, SignInArgs("ruth@example.com")) }
        AppWindows.tap("Reset password")
        // Support is a tap away on the reset-password page.
        AppWindows.tap("Need help? Contact support")
        assertTrue(AppWindows.texts().toString(), "Tell us how we can help." in AppWindows.texts())
        AppWindows.back()
        // Continue asks the backend for a recovery code, which the test endpoint then reveals.
        AppWindows.tap("Continue")
        val code = JSONObject(URL(backend.baseUrl + "_test/recovery-code?email=ruth@example.com").readText())
            .let { it.optJSONObject("data") ?: it }.getString("code")

        // Always a wrong code: if the real one is 0000 it types 1111, otherwise 0000.
        AppWindows.type(if (code == "0000") "1111" else "0000")
        AppWindows.tap("Continue")
        assertTrue(AppWindows.texts().toString(), "The code is not correct" in AppWindows.texts())
        AppWindows.type(code)
        AppWindows.tap("Continue")
        // The same new password goes into both fields, chosen by index.
        AppWindows.type("newsecret1", 0)
        AppWindows.type("newsecret1", 1)
        AppWindows.tap("Continue")

        assertTrue(AppWindows.texts().toString(), "Password changed" in AppWindows.texts())
        // A fresh client outside the app shows that the backend accepts the new password.
        val login = HttpClient(CIO) {
            install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
            defaultRequest { url(BackendConfig.appBaseUrl); contentType(ContentType.Application.Json) }
        }.use { runBlocking { AuthRemoteService(it).login("ruth@example.com", "newsecret1") } }
        assertTrue(login.isSuccess)
    }

    @Test
    fun feedbackSentFromTheProfileReportsItsTextAndCloses() {
        val analytics = recordAnalytics()
        signIn()
        launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Send feedback")

        AppWindows.type("More psalms, please")
        // The same label opens the form on the profile and submits it on the form.
        AppWindows.tap("Send feedback")

        assertEquals(mapOf("text" to "More psalms, please"), analytics.events.single { it.first == "user_feedback" }.second)
        // The form has closed and the profile shows again.
        assertFalse(AppWindows.texts().toString(), "Feedback" in AppWindows.texts())
        assertTrue(AppWindows.texts().toString(), "Membership" in AppWindows.texts())
    }

    /**
     * Pre-order walk: the view itself, then each child's subtree in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun subscriptionPageOpenedFromTheProfileTabContinuesBackToIt() {
        signIn()
        val activity = launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Membership")
        // `single` requires exactly one WebView on screen.
        val webView = views(activity.window.decorView).filterIsInstance<WebView>().single()

        (shadowOf(webView).getJavascriptInterface("Android") as WebBridge).continueJourney(true)
        ScreenReader.settle(1)

        // The WebView is gone, and the profile tab shows again.
        assertTrue(views(activity.window.decorView).none { it is WebView })
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("Membership", "Journal")))
    }

    @Test
    fun subscriptionPageGetsTheUsersTokenAndItsBridgeLeadsOn() {
        signIn()
        val activity = launch()
        // The profile as the journey's avatar (the user's initials) opens it.
        AppWindows.tap("R")
        AppWindows.tap("Membership")
        val webView = views(activity.window.decorView).filterIsInstance<WebView>().single()
        val page = shadowOf(webView)
        // The WebView loads the backend's subscription page, whose HTML defines setToken.
        assertEquals(backend.baseUrl + "subscription", page.lastLoadedUrl)
        assertTrue(URL(page.lastLoadedUrl).readText().contains("function setToken(token)"))

        // The page has loaded, as the WebView tells its client (no JavaScript runs here): the app hands it the
        // token, which the page sends to the backend.
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        ScreenReader.settle(1)
        // lastEvaluatedJavascript has the form `setToken(<JSON string>);`. Stripping the call and
        // wrapping the argument as {"t": ...} lets JSONObject unescape it; for example,
        // setToken("abc"); gives abc.
        val token = JSONObject("{\"t\":" + page.lastEvaluatedJavascript.removePrefix("setToken(").removeSuffix(");") + "}").getString("t")
        val details = (URL(backend.baseUrl + "subscription/details").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.inputStream.reader().readText()
        // The token the app handed the page authorizes the backend's details call, which reports
        // the active status set in signIn.
        assertEquals("active", JSONObject(details).getJSONObject("data").getString("status"))

        // The page's buttons, through the bridge: renew opens the store's page for the product, continue goes back to the profile.
        val bridge = page.getJavascriptInterface("Android") as WebBridge
        bridge.renewSubscription("premium_year")
        // The next started activity's data carries the product id.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("sku=premium_year"))
        bridge.continueJourney(true)
        ScreenReader.settle(1)
        assertTrue(AppWindows.texts().toString(), "Membership" in AppWindows.texts())
        assertTrue(views(activity.window.decorView).none { it is WebView })
    }
}
