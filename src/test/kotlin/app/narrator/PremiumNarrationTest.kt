package app.narrator

import app.prefs.AppPreferences
import data.prefs.read
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.SignedInLaunch
import testutil.openTheDailyLesson

/** A subscriber asks for the lesson's premium narration, with and without PremiumAudioMode in the user's features. */
@RunWith(RobolectricTestRunner::class)
class PremiumNarrationTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun withoutPremiumAudioModeThePremiumNarrationOpensTheUpsellWhoseButtonOpensThePaywall() {
        openTheDailyLesson()

        AppWindows.tap("Get Premium")
        val upsell = AppWindows.texts()
        assertTrue(upsell.toString(), "Unlock listening mode" in upsell)
        // The narrator picker, which would hand out the premium audio, stays closed.
        assertFalse(upsell.toString(), "Choose a narrator" in upsell)

        // Its "Get Premium" closes it and opens the paywall (once the lesson's earlier work is done).
        AppWindows.tap("Get Premium")
        repeat(10) { if ("Listening mode and downloads" !in AppWindows.texts()) ScreenReader.settle(1) }
        val paywall = AppWindows.texts()
        assertTrue(paywall.toString(), "Listening mode and downloads" in paywall)
        assertFalse(paywall.toString(), "Unlock listening mode" in paywall)
    }

    @Test
    fun withPremiumAudioModeTheLessonAnnouncesListeningModeAndTheNarratorChosenInThePickerReadsIt() {
        openTheDailyLesson(premiumAudio = true)
        val preferences = SignedInLaunch.component.appPreferencesProvider.get() as AppPreferences

        // The first lesson announces listening mode, once.
        assertTrue(AppWindows.texts().toString(), "New: listening mode" in AppWindows.texts())
        AppWindows.tap("Got it")
        assertFalse(AppWindows.texts().toString(), "New: listening mode" in AppWindows.texts())
        assertFalse(runBlocking { preferences.shouldShowAudioPremiumAnnouncement.read() })

        // The lesson's narrator opens the picker of its premium narrators.
        AppWindows.tap("Narrator")
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("Choose a narrator", "Grace", "Samuel")))
        AppWindows.tap("Samuel")
        AppWindows.tap("Continue")

        val lesson = AppWindows.texts()
        assertTrue(lesson.toString(), "Samuel" in lesson && "Choose a narrator" !in lesson)
        assertEquals("Samuel", runBlocking { preferences.narrator.read() })
    }
}
