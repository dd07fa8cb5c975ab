package gallano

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
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText

/**
 * The assistant's rating (its body is missing from the tree): one to five stars and an optional
 * comment, then send; "not now" leaves without rating.
 */
@Composable
fun GallaNoContent(state: GallaNoState, onEvent: (RateEventBase) -> Unit) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    AppScaffold(showFullscreenProgress = state.isLoading) {
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.chat_rate_heading), color = colors.foregroundPrimary, style = typography.titleMedium, textAlign = TextAlign.Center)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (1..5).forEach { stars ->
                    Text(
                        if (stars <= state.rating) "★" else "☆",
                        modifier = Modifier.semantics { contentDescription = "star_$stars" }.clickable { onEvent(RatingChangedEvent(stars)) },
                        color = colors.staticBrand,
                        fontSize = 40.sp,
                    )
                }
            }
            OutlinedTextField(
                value = state.feedback,
                onValueChange = { onEvent(FeedbackChanged(it)) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.feedback_screen_input_placeholder)) },
                minLines = 3,
            )
        }
        ButtonPrimary(
            text = ButtonLabel(R.string.feedback_lesson_screen_btn_title),
            onClick = { onEvent(RateSubmit) },
            enabled = !state.isLoading,
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        )
        ButtonText(item = ButtonLabel(R.string.rate_us_btn_later), onClick = { onEvent(RateDismiss) }, modifier = Modifier.padding(16.dp).fillMaxWidth())
    }
}
