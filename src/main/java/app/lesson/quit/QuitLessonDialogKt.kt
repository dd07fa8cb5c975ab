/*
 * Lays out the quit-lesson dialog body as a full-width column: a centered title and a centered
 * message, then a primary Continue button and a text-style Leave button. It keeps no state of its
 * own. Both buttons only forward to the callbacks passed in, so the caller makes every navigation
 * decision.
 */
package app.lesson.quit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.shape.ButtonLabel
import app.flow2.toTextStyle
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText

@Composable
fun QuitLessonContent(
    onContinue: () -> Unit,
    onLeave: () -> Unit,
) {
    // The background is applied before the padding, so the 16.dp inset sits inside the colored
    // area rather than outside it.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary)
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.quit_lesson_screen_title),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleMedium,
        )

        // Each element after the title adds its own 16.dp top padding, which spaces the items
        // evenly inside the column's 16.dp padding.
        Text(
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
            text = stringResource(R.string.quit_lesson_screen_message),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
        )

        // Continue is drawn as the primary button and placed first, above Leave.
        ButtonPrimary(
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
            text = ButtonLabel(R.string.action_continue),
            onClick = onContinue,
        )
        // Leave is a text button tinted with the brand color and set in the titleXXSmall style,
        // instead of using primary-button styling.
        ButtonText(
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
            text = ButtonLabel(R.string.action_leave),
            onClick = onLeave,
            color = MaterialTheme.colorScheme.extendedColors.staticBrand,
            style = MaterialTheme.typography.extendedTypography.titleXXSmall,
        )
    }
}
