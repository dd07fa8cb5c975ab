/*
 * Renders the body of a delete confirmation: a large prompt heading above a row with a cancel
 * button and a yes button. The caller supplies both callbacks, so this layout only reports which
 * button was pressed and decides nothing itself. Theme colors and typography come from composition
 * locals that an enclosing theme must provide.
 */
package app.ui.dialog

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
import app.shape.ButtonLabel
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors.secondaryButtonColors

/**
 * Stateless; the modifier parameter is applied only to the outer Box, while the inner children
 * build fresh Modifier chains.
 */
@Composable
fun BrideTorDeleteContent(
    onYes: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Each theme lookup throws IllegalStateException through error() when the local does
            // not hold the extended type, so this must be composed under a theme that provides
            // both locals.
            Text(
                text = stringResource(R.string.alert_delete_request),
                style = (LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).titleLarge,
                color = (LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).foregroundPrimary,
                modifier = Modifier
                    .fillMaxWidth()
            )
            // The Row has no fillMaxWidth, but its weighted buttons split the width left after the
            // 12dp spacer. On a 360dp screen the Box padding leaves 328dp, and each button gets
            // (328 - 12) / 2 = 158dp.
            Row(
                modifier = Modifier
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Both buttons use secondaryButtonColors and a 40dp height, so the two actions
                // look alike and differ only in label and callback.
                ButtonPrimary(
                    text = ButtonLabel(R.string.action_cancel),
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                    height = 40.dp,
                    colors = secondaryButtonColors(),
                )
                Spacer(
                    Modifier
                        .width(12.dp)
                )
                ButtonPrimary(
                    text = ButtonLabel(R.string.action_yes),
                    onClick = onYes,
                    modifier = Modifier.weight(1f),
                    height = 40.dp,
                    colors = secondaryButtonColors(),
                )
            }
        }
    }
}
