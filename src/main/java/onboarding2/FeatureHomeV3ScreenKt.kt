/*
 * Draws a full-screen onboarding page with a centered heading at the top, an illustration at the
 * bottom whose size comes from the screen width, and a Continue button laid over the bottom of the
 * box. The button starts disabled until a delayed effect enables it. Its click handler is built
 * from the given state, event handler and analytics callback. The theme's typography and colors
 * must be provided, or composition throws.
 */
package onboarding2

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.ShowAfterDelayEffect
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.onboarding.DispatchAction
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import widget.buttons.ButtonPrimary

@Composable
fun FeatureHomeV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {

    // The safe cast gives null when the local holds no ExtendedTypography, so a missing or
    // mismatched theme provider fails composition here.
    val extendedTextStyles = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
    val textStyle = extendedTextStyles.bodyMedium
    // Same check for colors, and both must pass before anything is drawn.
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 56.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                text = stringResource(R.string.ob_feature_home_V3_heading),
                style = textStyle,
                color = extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )

            // Takes all leftover height and pushes the image to the bottom of the column. If the
            // heading and image already fill the column, it shrinks to zero.
            Spacer(modifier = Modifier.weight(1F))

            val img = if (LocalIsDarkTheme.current) {
                R.drawable.img_ob_feature_home_dark
            } else {
                R.drawable.img_ob_feature_home_light
            }

            // Sizes the image from the screen width: on a 400dp-wide screen it is 294dp wide (400
            // × 0.735) and about 532dp tall (294 × 1.81).
            val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
            val screenFactor = 0.735f
            val  extraSpace = 48.dp

            // The 80dp bottom padding (48 + 32) keeps the image clear of the button, which is laid
            // over the bottom of the Box rather than placed in the Column.
            Image(
                painter = painterResource(img),
                contentDescription = "welcome",
                modifier = Modifier
                    .padding(top = 16.dp, bottom = extraSpace + 32.dp)
                    .width((screenWidth * screenFactor).dp)
                    .height((screenWidth * screenFactor * 1.81f).dp)
            )
        }
        // Initially, the button will be disabled
        val buttonEnabled = remember {
            mutableStateOf(false)
        }

        // The effect enables the button later on
        LaunchedEffect(Unit) {
            // Keyed on Unit, so it runs once when the screen enters composition, not on each
            // recomposition, and is cancelled if the screen leaves.
            ShowAfterDelayEffect(buttonEnabled)
        }

        // Drawn after the Column, so it sits on top of it, and the navigation bar padding keeps it
        // above the system bar.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = remember(state, analyticsAction, handleEvent) {
                // Remembered with these three keys, so the same click handler is reused across
                // recompositions until one of them changes.
                DispatchAction(analyticsAction, handleEvent, state, 0)
            },
            modifier = Modifier
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .fillMaxWidth(),
            enabled = buttonEnabled.value
        )
    }
}
