/*
 * Lays out the rate-us prompt. A centred title and body text fill the space above two full-width
 * buttons: the primary rate button and a text-style "later" button. The body text depends on the
 * store: GooglePlay gets its own message, and any other AppSettings value gets the Trustpilot one.
 * The composable only reports taps; the caller decides what rating and dismissing do.
 */
package app.playback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.content.model.AppSettings
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText

/** Asks for a rating on [appSettings]' store: rate ([onPrimaryAction]) or not now ([onSecondaryAction]). */
@Composable
fun RateUsContent(appSettings: AppSettings, onPrimaryAction: () -> Unit, onSecondaryAction: () -> Unit) {
    // Theme colours and typography are read from the extended composition locals.
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    AppScaffold {
        // weight(1f) makes the text column take the height that the buttons leave, and
        // CenterVertically centres the texts within it, so the buttons end up below.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.rate_us_title), color = colors.foregroundPrimary, style = typography.titleLarge, textAlign = TextAlign.Center)
            // Only GooglePlay selects the Play text; every other value falls through to the
            // Trustpilot text.
            val text = if (appSettings == AppSettings.GooglePlay) R.string.rate_us_text_google_play else R.string.rate_us_text_trustpilot
            Text(stringResource(text), color = colors.foregroundSecondary, style = typography.bodyLarge, textAlign = TextAlign.Center)
        }
        // The primary button has only horizontal padding, while the later button is padded on all
        // sides, which spaces the two buttons and leaves a bottom margin.
        ButtonPrimary(text = ButtonLabel(R.string.rate_us_btn_rate), onClick = onPrimaryAction, modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth())
        ButtonText(item = ButtonLabel(R.string.rate_us_btn_later), onClick = onSecondaryAction, modifier = Modifier.padding(16.dp).fillMaxWidth())
    }
}
