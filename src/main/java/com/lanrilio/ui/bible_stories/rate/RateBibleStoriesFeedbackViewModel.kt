/*
 * Records a star rating for the stories: submit marks the feedback as sent through the injected
 * use case inside runCoroutine, sends the stars to the given analytics tracker as the
 * bible_story_feedback_finished event, and shows a thanks message through FeedbackStore.
 */
package com.lanrilio.ui.bible_stories.rate

import app.analytics3.AnalyticsTracker
import app.shape.ButtonLabel
import com.lanrilio.R
import com.lanrilio.core.arch.BaseViewModel
import feedback.FeedbackStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.journey.fetch.ItemQueue as MarkAsSentUserBibleStoriesFeedbackUseCase

@HiltViewModel
class RateBibleStoriesFeedbackViewModel @Inject constructor(
    val markAsSentUserBibleStoriesFeedbackUseCase: MarkAsSentUserBibleStoriesFeedbackUseCase,
) : BaseViewModel() {
    fun markAsSent() = runCoroutine { markAsSentUserBibleStoriesFeedbackUseCase() }

    /** The stories were rated [stars]: recorded, marked as sent, and thanked for. */
    fun submit(stars: Int, analyticsTracker: AnalyticsTracker) {
        markAsSent()
        analyticsTracker.track("bible_story_feedback_finished", mapOf("stars" to stars))
        // The thanks message is shown directly after the tracking call, without waiting for
        // anything the sent mark may still be doing.
        FeedbackStore.showInfo(ButtonLabel(R.string.feedback_thanks_info_message))
    }
}
