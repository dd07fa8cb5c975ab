package com.lanrilio.ui.journey.chapter_summary

import app.content.BeldeFen
import beldefen.BeldeFenStatsArgs
import beldefen.BeldeFenStatsScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.AppWindows
import testutil.BackendStandIn
import testutil.SignedInLaunch

/** A chapter's stats page from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ChapterStatsTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theHighlightsFigureOpensTheHighlightsIntro() {
        SignedInLaunch.signIn("naomi@example.com")
        val activity = SignedInLaunch.launch()
        val chapter = BeldeFen(3, null, 2, 50, "Rest for the Weary", 1, false, emptyList())
        // The chapter summary opens its stats page; here the main screen's navigation effect does.
        SignedInLaunch.navigate(activity) { BeldeFenStatsScreen.screen.navigate(it, BeldeFenStatsArgs("m1", "Finding Peace", "journey", "m1c1", chapter)) }

        AppWindows.tap("Highlights")

        assertTrue(AppWindows.texts().toString(), "Highlight verses" in AppWindows.texts())
    }
}
