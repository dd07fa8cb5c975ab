package com.lanrilio.ui.bible_stories.rate

import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.journey.fetch.ItemQueue as MarkAsSentUserBibleStoriesFeedbackUseCase

/**
 * Hilt-provided view model for the rate screen that records that the feedback was sent.
 */
@HiltViewModel
class RateBibleStoriesFeedbackViewModel @Inject constructor(
    val markAsSentUserBibleStoriesFeedbackUseCase: MarkAsSentUserBibleStoriesFeedbackUseCase,
) : BaseViewModel() {
    /**
     * The use case runs inside runCoroutine, so callers don't wait for it to finish.
     */
    fun markAsSent() = runCoroutine { markAsSentUserBibleStoriesFeedbackUseCase() }
}
