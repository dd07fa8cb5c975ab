package com.lanrilio.ui.onboarding

import app.auth.signup.SignUpArgs
import app.auth.signup.SignUpScreen
import app.prefs.AppPreferences
import com.lanrilio.ui.main.MainActivity
import org.json.JSONObject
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
 * The signed-out jobs (9-12, 15) through MainActivity against the backend stand-in.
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
        repeat(25) {
            val texts = AppWindows.texts()
            if ("Tap and hold to commit" in texts) return@repeat
            // The plan preview is asked for with the topic, before any account.
            if ("Peace" in texts) AppWindows.tap("Peace")
            // The loader moves on by itself.
            if ("Continue" in texts) AppWindows.tap("Continue") else ScreenReader.settle(2)
        }

        assertTrue(AppWindows.texts().toString(), "Tap and hold to commit" in AppWindows.texts())
        assertNotNull(runBlocking { preferences.anonymousToken.read() })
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
