package gallano

import androidx.compose.runtime.Composable
import app.navigation2.RatingForm
import com.lanrilio.R

/**
 * The assistant's rating (its body is missing from the tree): one to five stars and an optional
 * comment, then send; "not now" leaves without rating.
 */
@Composable
fun GallaNoContent(state: GallaNoState, onEvent: (RateEventBase) -> Unit) {
    RatingForm(
        heading = R.string.chat_rate_heading,
        rating = state.rating,
        feedback = state.feedback,
        isLoading = state.isLoading,
        canSend = true,
        onRating = { onEvent(RatingChangedEvent(it)) },
        onFeedback = { onEvent(FeedbackChanged(it)) },
        onSend = { onEvent(RateSubmit) },
        onLater = { onEvent(RateDismiss) },
    )
}
