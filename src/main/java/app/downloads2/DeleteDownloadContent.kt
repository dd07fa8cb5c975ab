/*
 * Renders the body of a delete-download confirmation: a prompt text above a row of two equal-width
 * buttons, with cancel on the left and yes on the right. It keeps no state and only forwards taps
 * to onCancel and onConfirm, leaving navigation and deletion to the caller.
 */
package app.downloads2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors.secondaryButtonColors
import com.lanrilio.R

@Composable
fun DeleteDownloadContent(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, then full width and 16dp padding, so outer
    // sizing applies before the inner padding is added.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both theme lookups fail fast with error(...) when the composition local does not
            // hold the extended type, so this must run inside a theme that provides them. The as?
            // cast turns a wrong type into that same error instead of a ClassCastException.
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            val colors = LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            // 提示语
            Text(
                text = stringResource(R.string.alert_delete_download_q),
                modifier = Modifier.fillMaxWidth(),
                color = colors.foregroundPrimary,
                style = typography.bodyMedium
            )
            Row(
                modifier = Modifier.padding( top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Giving both buttons weight(1f) beside a fixed 12dp spacer splits the remaining
                // row width evenly, and both use the secondary colours, so the two actions are
                // styled alike.
                ButtonPrimary(
                    text = ButtonLabel(R.string.action_cancel),
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    height = 40.dp,
                    colors = secondaryButtonColors()
                )
                Spacer(modifier = Modifier.width(12.dp))
                ButtonPrimary(
                    text = ButtonLabel(R.string.action_yes),
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    height = 40.dp,
                    colors = secondaryButtonColors()
                )
            }
        }
    }
}
