/*
 * Checks RemoteConfigReader's defaults and how it picks up values set through
 * Firebase.remoteConfig.setFetchedValue. Each reader is built on its own RemoteConfigCache. A
 * reader made before the values are set keeps returning defaults, while one made after them reads
 * the new values.
 */
package app.config2

import android.app.Application
import app.experiments.SubscriptionScreenTypeUseCase
import app.model.BeginningVersion
import app.model.ProfileType
import app.remoteconfig.RemoteConfigCache
import app.remoteconfig2.RemoteConfigHolder
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SubscriptionScreenType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigReaderTest {
    /**
     * These are all the keys this test sets; tearDown sets each back to null so that later tests
     * see the defaults.
     */
    private val keys = listOf("subscription_screen_type", "unlimited_days", "onboarding_tutorial_type")

    @After
    fun tearDown() = keys.forEach { Firebase.remoteConfig.setFetchedValue(it, null) }

    @Test
    fun defaultsUntilTheServerSetsAValue() = runBlocking {
        val untouched = RemoteConfigReader(RemoteConfigCache())
        assertEquals("google_play", untouched.getReviewScreenType())
        assertEquals(ProfileType.Profile, untouched.getCancelFlowPresence())
        assertEquals(BeginningVersion.FirstStep, untouched.getOnboardingTutorialType())
        assertFalse(untouched.isUnlimitedDays())

        Firebase.remoteConfig.setFetchedValue("subscription_screen_type", "v3")
        Firebase.remoteConfig.setFetchedValue("unlimited_days", "true")
        Firebase.remoteConfig.setFetchedValue("onboarding_tutorial_type", "no_such_type")
        // A new cache fetches at once; the one above serves its values for ten minutes.
        val reader = RemoteConfigReader(RemoteConfigCache())
        // The value v3 reaches SubscriptionScreenTypeUseCase through RemoteConfigHolder and maps
        // to SubscriptionScreenType.V3.
        assertEquals(SubscriptionScreenType.V3, SubscriptionScreenTypeUseCase(RemoteConfigHolder(reader)).execute())
        assertTrue(reader.isUnlimitedDays())
        // An onboarding type name that matches no entry yields the first BeginningVersion entry
        // instead of an error.
        assertEquals(BeginningVersion.entries.first(), reader.getOnboardingTutorialType())
        assertFalse(untouched.isUnlimitedDays())
    }
}
