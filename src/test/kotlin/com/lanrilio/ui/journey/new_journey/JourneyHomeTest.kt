package com.lanrilio.ui.journey.new_journey

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.view.children
import com.lanrilio.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.ScreenReader
import testutil.ShadowRive
import testutil.SignedInLaunch

/** The learning journey from the app's start: the Chapters tab, its daily lesson and the locked notice. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRive::class], instrumentedPackages = ["app.rive.runtime.kotlin.core"])
class JourneyHomeTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** A subscriber signs in; the app starts on the Chapters tab. */
    private fun openChapters(): MainActivity {
        SignedInLaunch.signIn("ruth@example.com")
        backend.post("_test/subscription", """{"email": "ruth@example.com", "status": "active"}""")
        return SignedInLaunch.launch()
    }

    /**
     * What the windows show once laid out: nothing draws under the test, and Compose lays out (and
     * so composes the lazy list's rows) on drawing; the test lays the activity's Compose roots out.
     */
    private fun MainActivity.shown(): List<String> {
        fun layOut(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest() else if (view is ViewGroup) view.children.forEach(::layOut)
        }
        layOut(window.decorView)
        ScreenReader.idle()
        return AppWindows.texts()
    }

    @Test
    fun theChaptersTabShowsTheModuleItsChaptersAndLessons() {
        val texts = openChapters().shown()

        assertTrue(texts.toString(), texts.containsAll(listOf("Module 1", "Chapter 1: Rest for the Weary", "Come unto Me", "Chapter 2: Peace in Trouble")))
        // Only the first lesson is open; the next waits for its day.
        assertTrue(texts.toString(), "🔒 Be Still" in texts)
    }

    @Test
    fun continueOpensTheDailyLesson() {
        val activity = openChapters()

        AppWindows.tap("Continue")

        val texts = activity.shown()
        assertTrue(texts.toString(), texts.containsAll(listOf("Come unto Me", "1/4")))
        assertFalse(texts.toString(), "Chapters" in texts)
    }

    @Test
    fun aLockedLessonShowsTheLockedNotice() {
        val activity = openChapters()
        activity.shown()

        AppWindows.tap("🔒 Be Still")
        assertTrue(activity.shown().toString(), "Day locked" in activity.shown())

        AppWindows.tap("Got it")
        assertFalse("Day locked" in activity.shown())
    }
}
