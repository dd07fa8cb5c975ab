/*
 * Shows an onboarding intro screen: a scrollable column with a rounded, cropped image, a centered
 * heading and a centered body text, with a primary button pinned over the bottom of the screen.
 * The button's click calls DispatchAction with the analytics callback, the event handler, the
 * current state and 0, then invokes the result. Beyond the remembered scroll position, the screen
 * holds no state of its own.
 */
package onboarding.intro

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrilio.R

import app.flow2.toTextStyle
import app.onboarding.DispatchAction
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import widget.buttons.ButtonPrimary
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent

@Composable
fun IntroV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // The Box lets the button overlap the column, and navigationBarsPadding at this level keeps
    // both clear of the system navigation bar.
    Box(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        // Padding comes before verticalScroll, so the 72.dp bottom inset shrinks the scroll
        // viewport itself and the scrolled text stops above the button instead of passing under
        // it.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp, bottom = 72.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Width is the screen width minus 32.dp, and the aspect ratio derives the height from
            // that width; on a 360.dp wide screen the image is 328.dp wide and about 250.dp tall
            // (328 / 1.3127). Crop fills that box, and clip then rounds the corners of the sized
            // image.
            Image(
                painter = painterResource(R.drawable.img_onboarding_intro_v3),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.3127273f)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )

            Text(
                text = stringResource(id = R.string.ob_intro_heading_V2),
                modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleSmall,
            )
            // Unlike the heading, the body style goes through toTextStyle before use.
            Text(
                text = stringResource(id = R.string.ob_intro_V3_text),
                modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle()
            )
        }

        // The button is declared after the Column, so it draws on top, and BottomCenter alignment
        // keeps it fixed while the column scrolls.
        ButtonPrimary(
            text = ButtonLabel(R.string.ob_intro_v3_button),
            onClick = {
                DispatchAction(analyticsAction, handleEvent, state, 0).invoke()
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}
