/*
 * Collects a star rating and free-text feedback for the assistant, keeping both in GallaNoState as
 * the user edits them. Construction logs an initiation event. RateSubmit logs the current rating
 * and text, shows a thanks toast and pops back to the bottom navigation screen, while RateDismiss
 * only pops back. Effects are posted in order, so the toast effect precedes the navigation effect.
 */
package com.lanrilio.ui.chats.rate

import app.analytics3.AnalyticsTracker
import gallano.GallaNoState
import gallano.FeedbackChanged
import gallano.RateDismiss
import gallano.RateEffect
import gallano.RateEventBase
import gallano.NavigateTo as RateNavigateTo
import gallano.RateSubmit
import gallano.RatingChangedEvent
import gallano.ShowInfoToast
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.shape.ButtonLabel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.navigation4.BottomNavigationScreen

@HiltViewModel
class GallaNoViewModel @Inject constructor(private val analyticsTracker: AnalyticsTracker) : MviViewModel<GallaNoState, RateEventBase, RateEffect>(
    GallaNoState.EMPTY
) {
    init {
        // Tracked once per view model instance, when it is created, with no properties.
        analyticsTracker.track("spiritual_assistant_feedback_initiated", null)
    }

    override fun ModificationScope<GallaNoState, RateEventBase, RateEffect>.handleEvent() {
        when (val event: RateEventBase = this.event) {
            is FeedbackChanged -> {
                // Each FeedbackChanged replaces the whole feedback value instead of appending to
                // it.
                changeState {
                    copy(
                        feedback = event.feedback,
                    )
                }
            }

            is RatingChangedEvent -> {
                changeState {
                    copy(
                        rating = event.rating,
                    )
                }
            }

            RateSubmit -> {
                // Sends whatever the state holds, so fields the user never changed carry their
                // GallaNoState.EMPTY values.
                analyticsTracker.track(
                    "spiritual_assistant_feedback_success", mapOf(
                        "stars" to state.rating,
                        "text" to state.feedback,
                    )
                )
                postUiEffect(
                    effect = ShowInfoToast(ButtonLabel(R.string.feedback_thanks_info_message))
                )
                // With inclusive false, popBackStack keeps the bottom navigation route on the
                // stack and removes only the destinations above it.
                postUiEffect(
                    effect = RateNavigateTo({ controller ->
                        controller.popBackStack(
                            BottomNavigationScreen.route(),
                            inclusive = false,
                        )
                    })
                )
            }

            // Dismissing sends no analytics and shows no toast; it only pops back the same way a
            // submit does.
            RateDismiss -> {
                postUiEffect(
                    effect = RateNavigateTo({ controller ->
                        controller.popBackStack(
                            BottomNavigationScreen.route(),
                            inclusive = false,
                        )
                    })
                )
            }
        }
    }
}
