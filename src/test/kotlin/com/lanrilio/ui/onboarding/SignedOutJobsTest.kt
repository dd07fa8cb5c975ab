package com.lanrilio.ui.onboarding

import app.auth.signup.SignUpArgs
import app.auth.signup.SignUpScreen
import app.prefs.AppPreferences
import com.lanrilio.ui.main.MainActivity
import org.json.JSONObject
import java.net.URL
import org.junit.Assert.assertEquals
import data.prefs.read
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/**
 * Onboarding as a signed-out user (the questionnaire, the intro, sign-in and sign-up) through MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignedOutJobsTest {
    private val backend = BackendStandIn()
    private val preferences get() = SignedInLaunch.component.appPreferencesProvider.get() as AppPreferences

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun getStartedWalksTheQuestionnaireOnAnAnonymousSession() {
        SignedInLaunch.launch()
        AppWindows.tap("Get started")
        var preview = false
        repeat(25) {
            val texts = AppWindows.texts()
            if ("Tap and hold to commit" in texts) return@repeat
            // The plan preview is asked for with the topic, before any account; its step follows the loader.
            if ("Peace" in texts) AppWindows.tap("Peace")
            preview = preview || "Come unto Me" in texts
            // The loader moves on by itself.
            if ("Continue" in texts) AppWindows.tap("Continue") else ScreenReader.settle(2)
        }

        assertTrue(AppWindows.texts().toString(), "Tap and hold to commit" in AppWindows.texts())
        assertTrue("the plan preview's first lesson was not shown", preview)
        assertNotNull(runBlocking { preferences.anonymousToken.read() })
        // GrowthBook's assignment of the intro's experiment is uploaded on the anonymous session.
        val uploads = JSONObject(URL(backend.baseUrl + "_test/state").readText()).getJSONObject("data").getJSONArray("experiments")
        assertEquals(uploads.toString(), "onboarding_welcome_screen", uploads.getJSONObject(0).getString("experimentId"))
        assertTrue(uploads.toString(), uploads.getJSONObject(0).getString("subject").startsWith("anon-"))
    }

    @Test
    fun aFirstStartWithTheBackendDownShowsTheIntro() {
        backend.close()
        SignedInLaunch.launch()

        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("Get started", "I already have an account")))
    }

    @Test
    fun theIntroLeadsToSignIn() {
        backend.post("api/v2/auth/signup", """{"email": "ann@example.com", "password": "secret123", "fullName": "Ann"}""")
        backend.post("_test/subscription", """{"email": "ann@example.com", "status": "active"}""")
        SignedInLaunch.launch()
        assertTrue(AppWindows.texts().toString(), "Grow closer to God, one day at a time" in AppWindows.texts())
        AppWindows.tap("I already have an account")

        AppWindows.type("ann@example.com", 0)
        AppWindows.type("secret123", 1)
        AppWindows.tap("Sign in")
        ScreenReader.settle(2)

        assertNotNull(runBlocking { preferences.accessToken.read() }?.ifEmpty { null })
        // A subscriber with a name and no tutorial due moves on to the main tabs.
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("Journal", "Profile")))
    }

    @Test
    fun signUpWithTheAnswersCreatesTheAccountAndMovesOn() {
        val activity = SignedInLaunch.launch()
        SignedInLaunch.navigate(activity) { SignUpScreen.signUpDestination.navigate(it, SignUpArgs(topic = "PEACE")) }
        AppWindows.type("Ann", 0)
        AppWindows.type("ann@example.com", 1)
        AppWindows.type("secret123", 2)

        AppWindows.tap("Sign up")
        ScreenReader.settle(2)

        val user = backend.user("ann@example.com")
        assertEquals("Ann", user.getString("fullName"))
        assertEquals("PEACE", user.getJSONObject("quizAnswers").getString("topic"))
        assertNotNull(runBlocking { preferences.accessToken.read() }?.ifEmpty { null })
        // The new user, with a name and no subscription, leaves the auth flow for the journey tab, which offers the paywall.
        assertTrue(AppWindows.texts().toString(), "Start free trial" in AppWindows.texts())
    }
}
