/*
 * Shows the intro to highlights as a centred, vertically scrolling column: an illustration, a
 * heading, body text and a primary button. The button is the only interactive element, and it
 * hands control back through onGotIt. Colours come from LocalExtendedColors and the type styles
 * from LocalExtendedTypography, so the composable must be placed inside a theme that provides
 * both.
 */
package highlights

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.theme.ExtendedTypography
import app.theme.ExtendedColors
import app.flow2.TextStyleMapper
import widget.buttons.ButtonPrimary

@Composable
fun IntroHighlightsContent(
    onGotIt: () -> Unit,
) {
    // The remembered scroll state keeps the scroll position across recompositions, and the
    // scrolling lets all the content be reached on short screens.
    val scroll = rememberScrollState()
    // The safe cast turns a missing or wrong provider value into an IllegalStateException with a
    // message, rather than a ClassCastException.
    val extColors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    // Because the background comes after verticalScroll and the padding comes last, the colour
    // covers the scrolled content, including its 16 dp top and bottom padding.
    Column(
        modifier = Modifier
            .verticalScroll(scroll)
            .background(extColors.backgroundPrimary)
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.img_intro_highlights),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
        )

        // The 16 dp side padding matches the image, so the heading lines up with it.
        Text(
            text = stringResource(R.string.highlight_popup_heading),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            color = extColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = LocalExtendedTypography.current.titleLarge,
        )

        // Unlike the heading, the body style goes through TextStyleMapper.map before it is used.
        // The 24 dp bottom padding sets the gap above the button.
        Text(
            text = stringResource(R.string.highlight_popup_text),
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth(),
            color = extColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = TextStyleMapper.map(LocalExtendedTypography.current.bodyMedium),
        )

        ButtonPrimary(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = ButtonLabel(R.string.action_got_it),
            onClick = { onGotIt() },
        )
    }
}
