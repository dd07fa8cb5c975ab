/*
 * Builds one onboarding screen that stacks a centred heading and a theme-dependent illustration
 * and overlays a full-width continue button along the bottom edge. The extended typography and
 * colours are read from composition locals and must be present, or composing the screen throws.
 * The button starts disabled and a one-shot effect enables it half a second after the screen
 * enters composition. Its click handler is a `DispatchAction` built from the analytics callback,
 * the event callback, the current onboarding state and the argument 0.
 */
package app.onboarding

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.onboarding.DispatchAction
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import kotlinx.coroutines.delay

@Composable
fun FeatureListeningV3Screen(state: OnBoardingState, handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {
    // The Box lets the button draw on top of the column instead of taking a slot in its vertical
    // flow.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize(),
    ) {

        // The status and navigation bar insets come before the 56dp offset, so the heading clears
        // the system bars on any device.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 56.dp)
                .fillMaxSize(),
        ) {
            // Extended theme values must be provided by ExtendedMaterialTheme
            val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            // The safe casts turn a locally provided value of the wrong type into null, which
            // falls through to the exception.
            val extendedColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

            Text(
                text = stringResource(id = R.string.ob_feature_listening_V3_heading),
                color = extendedColors.foregroundPrimary,
                style = extendedTypography.titleLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )

            // The weighted spacer takes all height the heading and image leave free, pushing the
            // image to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // The light or dark illustration is chosen from the app's own dark-theme local, not
            // from the system setting.
            val image = if (LocalIsDarkTheme.current) {
                R.drawable.img_ob_feature_listening_dark
            } else {
                R.drawable.img_ob_feature_listening_light
            }

            // The size scales with screen width. A 360dp-wide screen gives 360 × 0.803 = 289.08dp
            // wide and 289.08 × 1.63 ≈ 471.2dp tall. The multiplication by 1.63 yields a Double,
            // hence the `toFloat()` before `.dp`.
            val imageWidth: Float = LocalConfiguration.current.screenWidthDp * 0.803f
            Image(
                painter = painterResource(id = image),
                contentDescription = "welcome",
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 80.dp)
                    .width(imageWidth.dp)
                    .height((imageWidth * 1.63).toFloat().dp)
            )
        }

        // `remember` keeps the flag across recompositions, so only a fresh entry into composition
        // resets it to disabled.
        var buttonEnabled by remember { mutableStateOf(false) }

        // Keyed on Unit, the effect runs once per entry into composition and is cancelled if the
        // screen leaves before the delay ends.
        LaunchedEffect(key1 = Unit) {
            delay(500)
            buttonEnabled = true
        }

        // Bottom-centre alignment places the button over the space left by the image's 80dp bottom
        // padding.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
            enabled = buttonEnabled,
            modifier = Modifier
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .fillMaxWidth()
        )
    }
}
