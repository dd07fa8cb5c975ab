/*
 * Draws the purchase success screen: a check icon, a centred title and subtitle from string
 * resources, and a full-width primary button. The button's click goes straight to the caller's
 * callback. Colours and typography come from the extended theme's composition locals, so the
 * screen follows whatever theme is provided above it. The private button helper is used only by
 * this screen.
 */
package app.narrator

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import widget.buttons.ButtonPrimary

@Composable
fun PremiumPurchaseSuccessContent(
    modifier: Modifier = Modifier,
    onStartListeningClicked: () -> Unit,
) = AppScaffold(imePadding = false) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    // The caller's modifier is applied to this column rather than the scaffold, so it sizes and
    // pads the content block.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null content description keeps screen readers from announcing this decorative icon,
        // leaving the title to carry the message.
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = null,
            tint = colors.successSolid800,
        )
        Text(
            text = stringResource(R.string.audio_premium_purchase_success_title),
            textAlign = TextAlign.Center,
            style = typography.titleSmall,
            color = colors.foregroundPrimary,
        )
        Text(
            text = stringResource(R.string.audio_premium_purchase_success_subtitle),
            textAlign = TextAlign.Center,
            style = typography.bodyMedium,
            color = colors.foregroundPrimary,
        )
        StartListeningButton(onClick = onStartListeningClicked)
    }
}

@Composable
private fun StartListeningButton(onClick: () -> Unit) = ButtonPrimary(
    text = ButtonLabel(R.string.audio_premium_purchase_success_start_listening),
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
)
