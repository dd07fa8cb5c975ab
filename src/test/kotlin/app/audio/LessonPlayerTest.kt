package app.audio

import android.text.Selection
import android.text.Spannable
import androidx.media3.common.Player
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

/** The daily lesson page from MainActivity: its first-open highlights intro, its player with the lesson audio in the media3 service, and its prayer's highlights. */
@RunWith(RobolectricTestRunner::class)
class LessonPlayerTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theDailyLessonShowsTheHighlightsIntroOnceAndHandsItsAudioToThePlayer() {
        val service = openTheDailyLesson()

        // A user without premium listening gets the highlights intro once over the first lesson.
        assertTrue(AppWindows.texts().toString(), "Highlight verses" in AppWindows.texts())
        AppWindows.tap("Got it")
        assertFalse(AppWindows.texts().toString(), "Highlight verses" in AppWindows.texts())
        val preferences = SignedInLaunch.component.appPreferencesProvider.get() as AppPreferences
        assertFalse(runBlocking { preferences.shouldShowIntroHighlightsDialog.read() })

        // The lesson's audio is in the media service, ready and not yet playing, and the page draws its player.
        val player = service.get().mediaSession!!.player
        val end = System.currentTimeMillis() + 20_000
        while (player.playbackState != Player.STATE_READY) {
            check(System.currentTimeMillis() < end) { "not ready: ${player.playerError}" }
            ScreenReader.idle(50)
        }
        assertFalse(player.playWhenReady)
        // A fresh install plays at normal speed (the stored speed's default code).
        assertEquals(1f, player.playbackParameters.speed)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(backend.baseUrl + "static/audio/"))
        assertTrue(AppWindows.texts().toString(), "00:04 left" in AppWindows.texts())
    }

    @Test
    fun listenOnTheLessonInProgressPlaysItsPrayerThroughAndTheLessonGoesOn() {
        openTheDailyLesson(premiumAudio = true, button = "Listen")

        // In listening mode the prayer's narration plays at once (Read opens it ready, not playing); when it ends the
        // prayer is done and the lesson turns to the scripture by itself.
        repeat(10) { if ("2/4" !in AppWindows.texts()) ScreenReader.settle(1) }
        assertTrue(AppWindows.texts().toString(), AppWindows.texts().containsAll(listOf("2/4", "Scripture")))
    }

    @Test
    fun aColourPickedForASelectedPassageOfThePrayerIsSavedAtTheBackend() {
        openTheDailyLesson()
        AppWindows.tap("Got it")
        val prayer = AppWindows.textViews().single()
        Selection.setSelection(prayer.text as Spannable, 0, 10)
        ScreenReader.settle(1)

        AppWindows.tap("Highlight")
        AppWindows.tap("green")

        val highlight = backend.user("hannah@example.com").getJSONArray("highlights").getJSONObject(0)
        assertEquals("Lord Jesus", highlight.getString("content"))
        assertEquals("green", highlight.getJSONObject("markup").getString("color"))
        assertEquals("prayer", highlight.getJSONObject("source").getString("type"))
    }
}
