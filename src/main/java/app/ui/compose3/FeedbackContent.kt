/*
 * Draws the feedback form as a stateless composable: the typed text and the checkbox value come in
 * from the caller, and every edit, toggle, close or send goes back through a callback. The screen
 * only changes when the caller passes the new values back in. The send button's enabled state is
 * worked out from the text on each recomposition. An AnalyticsTracker extension logs a given text
 * as a user_feedback event under the key text.
 */
package app.ui.compose3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics3.AnalyticsTracker
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.widget.input.CustomInputField
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The feedback form (FeedbackScreen2.FeedbackContent in Kotlin; the release build's Java composer
 * and ScaffoldContent mode 0 stay out of the build): the text, the "you may contact me" box and
 * the send button, enabled once the text is not empty. The caller names the text userEmail and the
 * box isSending.
 */
@Composable
fun FeedbackContent(
    userEmail: String,
    isSending: Boolean,
    onSendingChange: (Boolean) -> Unit,
    onEmailChange: (String) -> Unit,
    onBack: () -> Unit,
    onSendClick: () -> Unit,
) {
    // The back button is turned off and the close icon sits in the top bar's actions, so the form
    // can only be left through onBack.
    AppScaffold(
        topBar = {
            DefaultTopBar(showBackButton = false, actions = {
                IconButton(onClick = onBack) { Icon(painterResource(R.drawable.ic_close), contentDescription = "close") }
            })
        },
    ) {
        // verticalScroll comes before padding, so the 16 dp side margins belong to the scrolled
        // content. With the image, the texts and a five-line field, the column scrolls instead of
        // clipping when it is taller than the screen.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Image(painter = painterResource(R.drawable.img_lesson_feedback), contentDescription = "feedback")
            Text(
                text = stringResource(R.string.feedback_screen_header),
                style = MaterialTheme.typography.extendedTypography.titleMedium,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            )
            Text(
                text = stringResource(R.string.feedback_screen_description),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            )
            // The field shows userEmail and reports each edit to onEmailChange without storing it.
            // minLines = 5 keeps the field at least five lines tall, even when it is empty.
            CustomInputField(
                value = userEmail,
                onValueChange = onEmailChange,
                minLines = 5,
                label = { Text(stringResource(R.string.feedback_screen_input_placeholder)) },
                modifier = Modifier.fillMaxWidth(),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox only shows isSending. A tap calls onSendingChange with the new
                // value, and the box stays as it was until the caller passes that value back.
                Checkbox(checked = isSending, onCheckedChange = onSendingChange)
                Text(
                    text = stringResource(R.string.feedback_screen_checkbox),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                )
            }
            // The button is enabled whenever the text has at least one character, whitespace
            // included: "  " enables sending, "" does not. onSendClick takes no arguments, so the
            // caller sends the text it already holds.
            ButtonPrimary(
                text = ButtonLabel(R.string.feedback_lesson_screen_btn_title),
                onClick = onSendClick,
                enabled = userEmail.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** The form has no endpoint: what the user wrote goes to analytics. */
fun AnalyticsTracker.logFeedback(text: String) = logEvent("user_feedback", mapOf("text" to text))
