package com.lanrilio.ui.onboarding

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.model.BeginningVersion
import app.prefs.AppPreferences
import com.lanrilio.ui.main.MainActivity
import data.prefs.read
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import testutil.bindPlaybackService
import welcome.StartDestination

/** Onboarding and account as a signed-in user (setting a name, writing to support, the tutorial), tapped through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignedInJobsTest {
    private val backend = BackendStandIn()
    private val preferences get() = SignedInLaunch.component.appPreferencesProvider.get() as AppPreferences

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aUserWithoutANameSetsItFirst() {
        // An empty fullName is what brings up the name prompt after launch.
        backend.post("api/v2/auth/signup", """{"email": "sam@example.com", "password": "secret123", "fullName": ""}""")
        backend.post("_test/subscription", """{"email": "sam@example.com", "status": "active"}""")
        // getOrThrow fails the test if login does not succeed.
        runBlocking { SignedInLaunch.component.sessionManagerProvider.get().login("sam@example.com", "secret123").getOrThrow() }
        SignedInLaunch.launch()
        assertTrue(AppWindows.texts().toString(), "What is your name?" in AppWindows.texts())

        AppWindows.type("Sam")
        AppWindows.tap("Continue")

        // The name is read from the backend, which proves it was sent and not only shown.
        assertEquals("Sam", backend.user("sam@example.com").getString("fullName"))
    }

    @Test
    fun supportIsWrittenToFromTheMailAppWithTheUsersEmail() {
        SignedInLaunch.signIn("ruth@example.com")
        SignedInLaunch.launch()
        AppWindows.tap("Profile")
        AppWindows.tap("Contact support")

        AppWindows.tap("Send")

        // nextStartedActivity returns the most recently started intent; if none was started it is
        // null and the next line throws.
        val mail = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail body must begin with the signed-in user's email.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("ruth@example.com"))
    }

    @Test
    fun theTutorialOpensTheFirstLesson() {
        SignedInLaunch.signIn("ann@example.com")
        // The playback service is bound before launch, since the lesson opened by the tutorial
        // uses it.
        bindPlaybackService()
        val activity = SignedInLaunch.launch()
        SignedInLaunch.navigate(activity) { StartDestination.navigateTyped(it, BeginningVersion.FirstStep) }
        AppWindows.tap("Continue")
        // The verse is typed out before its button shows.
        repeat(10) { if ("Next" !in AppWindows.texts()) ScreenReader.settle(1) }
        // Next is tapped after up to ten settle(1) rounds, which end early once the button shows.
        AppWindows.tap("Next")
        ScreenReader.settle(2)

        // "1/4" is the progress text that shows the first lesson is open.
        assertTrue(AppWindows.texts().toString(), "1/4" in AppWindows.texts())
    }
}
