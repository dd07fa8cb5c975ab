package com.lanrilio.ui.main

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.navigation4.AuthFlowDestination
import app.navigation4.BottomNavigationScreen
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** Signing in from a marketing link (an AppsFlyer OneLink whose deep_link_value names the backend's sign-in link). */
@RunWith(RobolectricTestRunner::class)
class SignInLinkTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        // Koin's context is global, so it is stopped after every test; otherwise the next launch
        // would start Koin a second time.
        stopKoin()
        backend.close()
    }

    /** Opens MainActivity with the link, as the system hands it over from the browser. */
    private fun openLink(linkId: String): MainActivity {
        // The link id is inserted into the query without encoding, so ids must already be
        // URL-safe.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://lumen.onelink.example/start?deep_link_value=$linkId"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ShadowChoreographer.setPaused(true)
        SignedInLaunch.resumeComposeFrames()
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ScreenReader.settle()
        return activity
    }

    @Test
    fun aSignInLinkSignsTheUserInAndOpensTheTabs() {
        val link = JSONObject(backend.post("_test/deep-links", """{"email": "ruth@example.com", "fullName": "Ruth"}""")).getJSONObject("data").getString("deepLinkId")
        backend.post("_test/subscription", """{"email": "ruth@example.com", "status": "active"}""")

        val activity = openLink(link)

        // The route comes from the splash view model's state value, not from what is drawn.
        assertEquals(BottomNavigationScreen, activity.splashViewModel.state.value.route)
        val texts = ScreenReader.texts(activity)
        // Passing the on-screen texts as the message shows what was visible when the check fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Journal", "Profile")))
    }

    @Test
    fun anUnknownOrExpiredLinkLeavesTheUserSignedOut() {
        // No deep link is seeded in this test, so the backend does not know this id.
        val activity = openLink("dl-expired")

        assertEquals(AuthFlowDestination.AUTH_FLOW, activity.splashViewModel.state.value.route)
    }
}
