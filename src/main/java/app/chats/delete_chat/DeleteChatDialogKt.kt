/*
 * Draws the delete-chat confirmation content: a title, a description and a row of two equal-width
 * buttons, inside a full-width box with 16 dp padding. Text styles and colors come from the
 * extended theme locals, and a missing extended type stops it with an error. The choice leaves
 * only through the two callbacks, which the route maps to true and false results.
 */
package app.chats.delete_chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.shape.ButtonLabel
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors.secondaryButtonColors

/**
 * Holds no state of its own, so the caller alone decides what confirm and dismiss do.
 */
@Composable
fun DeleteChatDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The caller's modifier comes first, so its own size or padding rules combine with the full
    // width and 16 dp padding added after it.
    Box(
        modifier =
            modifier.fillMaxWidth().padding(16.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The Material theme is read before each extended theme lookup.
                MaterialTheme.typography
                // The cast ends in an error rather than a fallback when no ExtendedTypography is
                // provided, so this composable must run inside the extended theme.
                val titleTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                MaterialTheme.colorScheme
                val titleColors = LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

                Text(
                    text = stringResource(id = R.string.chat_opened_reset_popup_title),
                    modifier = Modifier.fillMaxWidth(),
                    style = titleTypography.titleMedium,
                    color = titleColors.foregroundPrimary,
                )

                MaterialTheme.typography
                // Repeats the lookups for the body text; with no provider in between, they yield
                // the same values as the title lookups.
                val bodyTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                MaterialTheme.colorScheme
                val bodyColors = LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

                // Only the body style goes through toTextStyle(), while the title uses titleMedium
                // as it is; the 8 dp top and 24 dp bottom padding space the description from the
                // title and the buttons.
                Text(
                    text = stringResource(id = R.string.chat_opened_reset_popup_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 24.dp),
                    style = bodyTypography.bodyMedium.toTextStyle(),
                    color = bodyColors.foregroundPrimary,
                )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Both buttons have weight 1f, so they split what is left after the 12 dp
                    // spacer; for example, a 328 dp row gives each button (328 - 12) / 2 = 158 dp.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.chat_opened_reset_popup_btn_no),
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f),
                        height = 40.dp,
                        colors = secondaryButtonColors(),
                    )

                    Spacer(modifier = Modifier.width(12.dp))

                    // Uses the same secondary colors and 40 dp height as the dismiss button, so
                    // the two differ only in label and callback.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.chat_opened_reset_popup_btn_yes),
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        height = 40.dp,
                        colors = secondaryButtonColors(),
                    )
                }
            }
        }
    }
}
