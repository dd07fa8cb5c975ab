package com.lanrilio.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import data.prefs.read
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch

/** The main screen stores the signed-in user's premium features from the backend, once the device is online. */
@RunWith(RobolectricTestRunner::class)
class UserFeaturesTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aPremiumAudioUsersFeatureArrivesWhenTheDeviceComesOnlineAndTheProfileOffersDownloads() {
        SignedInLaunch.signIn("lydia@example.com")
        backend.post("_test/user", """{"email": "lydia@example.com", "userFeatures": ["PremiumAudioMode"]}""")
        SignedInLaunch.launch()
        // The cast gives access to the userFeatures preference that is read on the next lines.
        val preferences = SignedInLaunch.component.appPreferencesProvider.get() as AppPreferences
        // Under Robolectric the active network has no validated internet: nothing is fetched yet.
        assertEquals(emptySet<Any>(), runBlocking { preferences.userFeatures.read() })

        // The !! makes the test fail right here if no ConnectivityManager is returned.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Both capabilities are added; the earlier empty read shows that internet without
        // VALIDATED is not enough.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are tied to the active network, the same network passed to the
        // callbacks below.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The callbacks are called by hand, once for each registered callback, to signal that the
        // network is available.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        // Settling lets the fetch and the preference write finish before Profile is opened.
        ScreenReader.settle()
        AppWindows.tap("Profile")

        assertTrue(AppWindows.texts().toString(), "Downloads" in AppWindows.texts())
    }
}
