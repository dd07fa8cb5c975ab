/*
 * Checks that premium narration is gated on the PremiumAudioMode entry in the user's stored
 * features. AudioModeAccessChecker reads those features and yields a PremiumListeningAccess value.
 * PremiumListeningChecker is built on that checker and on the same preferences, so a single write
 * is seen by both layers without rebuilding either.
 */
package app.experiments

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.model.PremiumFeature
import app.data.repository.PremiumListeningChecker
import app.prefs.AppPreferences
import app.state3.DebugOverrides
import data.prefs.write
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumListeningGateTest {
    /**
     * Preferences over the Robolectric application context; both checkers below read from this one
     * instance.
     */
    private val preferences = AppPreferences(ApplicationProvider.getApplicationContext<Application>())
    private val accessChecker = AudioModeAccessChecker(DebugOverrides(), preferences)
    private val checker = PremiumListeningChecker(accessChecker, preferences)

    @Test
    fun premiumNarrationIsLockedWithoutPremiumAudioModeAndOpenWithIt() = runBlocking {
        // Starts from an empty feature set, so the first assertions do not depend on whatever the
        // preferences held before.
        preferences.userFeatures.write(emptySet())
        assertEquals(PremiumListeningAccess.DISABLED, accessChecker.resolveAudioModeAccess())
        assertFalse(checker.hasPremiumListeningPermission())

        // Only the feature set changes between the two halves, so the switch from DISABLED to
        // GRANTED comes from PremiumAudioMode alone.
        preferences.userFeatures.write(setOf(PremiumFeature.PremiumAudioMode))
        assertEquals(PremiumListeningAccess.GRANTED, accessChecker.resolveAudioModeAccess())
        assertTrue(checker.hasPremiumListeningPermission())
    }
}
