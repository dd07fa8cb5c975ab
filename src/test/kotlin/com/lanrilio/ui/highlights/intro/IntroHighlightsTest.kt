package com.lanrilio.ui.highlights.intro

import app.prefs.AppPreferences
import data.prefs.read
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.SignedInLaunch
import testutil.bindPlaybackService

/** The first lesson that a user without premium listening opens shows the highlights intro, once. */
@RunWith(RobolectricTestRunner::class)
class IntroHighlightsTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theFirstLessonShowsTheHighlightsIntroAndGotItLeavesTheLesson() {
        SignedInLaunch.signIn("hannah@example.com")
        bindPlaybackService()
        SignedInLaunch.launch()
        AppWindows.tap("Continue")

        assertTrue(AppWindows.texts().toString(), "Highlight verses" in AppWindows.texts())
        AppWindows.tap("Got it")
        val lesson = AppWindows.texts()
        assertTrue(lesson.toString(), "Highlight verses" !in lesson && "1/4" in lesson)
        val preferences = SignedInLaunch.component.appPreferencesProvider.get() as AppPreferences
        assertFalse(runBlocking { preferences.shouldShowIntroHighlightsDialog.read() })
    }
}
