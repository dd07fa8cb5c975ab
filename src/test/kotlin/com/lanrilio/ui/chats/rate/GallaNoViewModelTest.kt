/*
 * Feeds rating events straight into GallaNoViewModel and checks what it sent to a
 * RecordingAnalyticsTracker. JUnit 4 creates a new test instance for each test method, so every
 * test gets a fresh tracker and view model.
 */
package com.lanrilio.ui.chats.rate

import android.app.Application
import gallano.FeedbackChanged
import gallano.RateDismiss
import gallano.RateSubmit
import gallano.RatingChangedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testutil.RecordingAnalyticsTracker

/** The assistant's rating reports only to analytics: the stars and the text on sending, nothing on "not now". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GallaNoViewModelTest {
    private val analytics = RecordingAnalyticsTracker()
    private val viewModel = GallaNoViewModel(analytics)

    @Test
    fun sendingReportsStarsAndText() {
        viewModel.handleEvent(RatingChangedEvent(4))
        viewModel.handleEvent(FeedbackChanged("Kind answers"))
        viewModel.handleEvent(RateSubmit)

        // single throws if the success event was sent zero times or more than once. Its parameter
        // map must hold exactly stars 4 and the typed text.
        assertEquals(mapOf("stars" to 4, "text" to "Kind answers"), analytics.events.single { it.first == "spiritual_assistant_feedback_success" }.second)
    }

    @Test
    fun notNowReportsNoRating() {
        viewModel.handleEvent(RatingChangedEvent(2))
        viewModel.handleEvent(RateDismiss)

        // The whole list is compared, so dismissing after a rating of 2 may add no event besides
        // the initiated one.
        assertEquals(listOf("spiritual_assistant_feedback_initiated"), analytics.events.map { it.first })
    }
}
