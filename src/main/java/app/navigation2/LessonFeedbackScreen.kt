/*
 * Turns the lesson feedback state into a rating form and turns each tap or keystroke into a
 * FeedbackAction for onEvent. LessonFeedbackScreen only maps the state to parameters. RatingForm
 * keeps no state of its own: the stars and the text field show only what is passed in, so nothing
 * changes on screen until the caller sends back a new state. The same isLoading flag shows the
 * scaffold's full-screen progress and disables the send button.
 */
package app.navigation2

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import events.Dismiss
import events.FeedbackAction
import events.FeedbackChanged
import events.LessonFeedbackState
import events.RatingChanged
import events.Submit
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText

/**
 * The finished lesson's rating: one to five stars, an optional comment, then send; "not now"
 * leaves without rating. Sending waits for a star.
 */
@Composable
fun LessonFeedbackScreen(uiState: LessonFeedbackState, onEvent: (FeedbackAction) -> Unit) {
    // A rating of 0 means no star has been picked yet, so canSend is false; any value from 1 to 5
    // makes it true.
    RatingForm(
        heading = R.string.feedback_screen_description,
        rating = uiState.rating,
        feedback = uiState.feedback,
        isLoading = uiState.isLoading,
        canSend = uiState.rating > 0,
        onRating = { onEvent(RatingChanged(it)) },
        onFeedback = { onEvent(FeedbackChanged(it)) },
        onSend = { onEvent(Submit) },
        onLater = { onEvent(Dismiss) },
    )
}

/** A rating page: [heading], one to five stars, an optional comment, then send (while [canSend]) or "not now". */
@Composable
fun RatingForm(
    @StringRes heading: Int,
    rating: Int,
    feedback: String,
    isLoading: Boolean,
    canSend: Boolean,
    onRating: (Int) -> Unit,
    onFeedback: (String) -> Unit,
    onSend: () -> Unit,
    onLater: () -> Unit,
) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    // The content lambda's scope is what makes Modifier.weight available to the Column below.
    AppScaffold(showFullscreenProgress = isLoading) {
        // With weight(1f), the column takes the height the two buttons leave free, and the form is
        // centred vertically within that space.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The heading arrives as a resource id and is resolved here, so the form can be reused
            // with other headings.
            Text(stringResource(heading), color = colors.foregroundPrimary, style = typography.titleMedium, textAlign = TextAlign.Center)
            // Star n is filled when n <= rating. For rating 3 the row reads ★★★☆☆, and tapping the
            // fourth star calls onRating(4). Tapping the current star sends the same value again,
            // and no tap can return the rating to 0. The content descriptions run from star_1 to
            // star_5.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (1..5).forEach { stars ->
                    Text(
                        if (stars <= rating) "★" else "☆",
                        modifier = Modifier.semantics { contentDescription = "star_$stars" }.clickable { onRating(stars) },
                        color = colors.staticBrand,
                        fontSize = 40.sp,
                    )
                }
            }
            // The field is controlled: each edit goes to onFeedback, and the typed text appears
            // only once the caller passes the new feedback back in.
            OutlinedTextField(
                value = feedback,
                onValueChange = onFeedback,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.feedback_screen_input_placeholder)) },
                minLines = 3,
            )
        }
        // Send is enabled only when a star is chosen and nothing is loading. For example, rating 3
        // with isLoading false is enabled, and it turns disabled again while a request is in
        // progress.
        ButtonPrimary(
            text = ButtonLabel(R.string.feedback_lesson_screen_btn_title),
            onClick = onSend,
            enabled = canSend && !isLoading,
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        )
        // Not now has no enabled condition, so it can still be tapped while loading.
        ButtonText(item = ButtonLabel(R.string.rate_us_btn_later), onClick = onLater, modifier = Modifier.padding(16.dp).fillMaxWidth())
    }
}
