/*
 * Draws a centered announcement card stacked top to bottom: a cover image, a heading,
 * HTML-formatted body text and a full-width confirm button that calls onGotItClicked. Colors and
 * typography come from composition locals, so this must run inside a theme that provides both. The
 * composable holds no state of its own, and dismissing it is left to the caller.
 */
package app.narrator

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import modifiers.BorderModifiers
import widget.buttons.ButtonPrimary
import androidx.compose.material3.MaterialTheme

@Composable
fun AudioPremiumAnnouncementContent(
    modifier: Modifier = Modifier,
    onGotItClicked: () -> Unit,
) {
    // The as? cast followed by error() makes a missing or differently typed value throw during
    // composition, with a message naming the expected class.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // The background comes before the paddings, so it also fills the padded area. The paddings add
    // up to 16dp at the top and sides and 20dp at the bottom.
    Column(
        modifier =
            modifier
                .background(colors.backgroundPrimary)
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.img_premium_audio_announcement_cover,
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.645f),
        )

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.new_audio_feature_popup_heading),
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = typography.titleSmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // fromHtml turns markup in the string resource into styled spans. The extended body style
        // is converted with toTextStyle before it is passed to Text.
        Text(
            text = AnnotatedString.fromHtml(stringResource(id = R.string.new_audio_feature_popup)),
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = typography.bodyMedium.toTextStyle(),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The button only forwards the click; closing the card is up to onGotItClicked.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_got_it),
            onClick = onGotItClicked,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
