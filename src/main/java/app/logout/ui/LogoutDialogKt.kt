/*
 * Lays out the logout dialog body: a full-width title above a row of two equal-width buttons,
 * Cancel first and Yes second. It holds no state, and both buttons only forward to the callbacks
 * passed in, so the caller decides what confirming and cancelling do.
 */
package app.logout.ui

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
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors.secondaryButtonColors

@Composable
fun LogoutContent(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 16dp padding surrounds the whole body, so the title and buttons are inset from the
    // dialog edges on every side.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    stringResource(id = R.string.settings_screen_dialog_logout_title),
                    style = MaterialTheme.typography.extendedTypography.titleXSmall,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    modifier = Modifier.fillMaxWidth()
                )
                // The 24dp top padding is the only spacing between the title and the buttons.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(top = 24.dp)
                ) {
                    // weight(1f) on both buttons shares the width left after the 12dp spacer
                    // equally; with 300dp available, each button gets (300 − 12) / 2 = 144dp.
                    ButtonPrimary(
                        onClick = onCancel,
                        text = ButtonLabel(R.string.action_cancel),
                        colors = secondaryButtonColors(),
                        modifier = Modifier.weight(1f),
                        height = 40.dp
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The confirm button uses the same secondary colours as Cancel, so neither
                    // choice is styled as the default.
                    ButtonPrimary(
                        onClick = onConfirm,
                        text = ButtonLabel(R.string.action_yes),
                        colors = secondaryButtonColors(),
                        modifier = Modifier.weight(1f),
                        height = 40.dp
                    )
                }
            }
        }
    }
}
