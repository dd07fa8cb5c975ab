/*
 * Draws a full-screen onboarding page: a centred heading near the top, a theme-dependent
 * illustration sized from the screen width, and a Continue button pinned to the bottom. The button
 * starts disabled, and its enabled flag is handed to ShowAfterDelayEffect, which is launched once
 * when the screen enters composition. A click is routed through DispatchAction together with the
 * analytics callback, the event handler and the current onboarding state. The Box layers the
 * button over the column, so the column's layout does not move the button.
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
import androidx.compose.material3.MaterialTheme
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
import app.onboarding.ShowAfterDelayEffect
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.onboarding.DispatchAction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import kotlin.math.roundToInt
import widget.buttons.ButtonPrimary

@Composable
fun FeatureHomeScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Using Box lets the button align to BottomCenter on its own, outside the column's
    // top-to-bottom flow.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The system-bar insets are applied first and the extra 56dp is added after them. As a
        // result, the heading starts 56dp below the status bar, not 56dp from the screen edge.
        Column(
            modifier =
                Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(top = 56.dp)
                    .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            val heading = stringResource(R.string.ob_feature_home_heading)
            MaterialTheme.typography
            // The theme local is cast with as?. If the provided value is not ExtendedTypography,
            // composition fails at once with error's IllegalStateException, which names the
            // missing type.
            val extendedTypography =
                LocalExtendedTypography.current as? ExtendedTypography
                    ?: error(
                        "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                    )
            MaterialTheme.colorScheme
            // The colour local uses the same cast-or-fail rule as typography.
            val extendedColors =
                LocalExtendedColors.current as? ExtendedColors
                    ?: error(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                    )
            Text(
                text = heading,
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 24.dp,
                    ),
                color = extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = extendedTypography.titleSmall,
            )
            // This weighted spacer takes all the free height between the heading and the image,
            // which pushes the image towards the bottom of the column.
            Spacer(Modifier.weight(1f))
            val imageRes =
                if (LocalIsDarkTheme.current) {
                    R.drawable.img_ob_feature_home_dark
                } else {
                    R.drawable.img_ob_feature_home_light
                }
            // Width is 83% of the screen width in dp, and height keeps a 1.36 ratio to it. For
            // example, a 400dp screen gives 332dp wide and 332 × 1.36 = 451.52, rounded to 452dp
            // tall.
            val width = LocalConfiguration.current.screenWidthDp * 0.83f
            // The 80dp bottom padding keeps space between the image and the bottom of the column,
            // where the Box draws the button on top.
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "welcome",
                modifier =
                    Modifier
                        .padding(top = 16.dp, bottom = 80.dp)
                        .width(width.roundToInt().dp)
                        .height((width * 1.36f).roundToInt().dp),
            )
        }
        // remember keeps the flag across recompositions. It starts at false, so the button is
        // disabled on first display.
        val buttonEnabled = remember { mutableStateOf(value = false) }
        // With a Unit key, the effect is launched once per entry into composition and is not
        // restarted by recomposition. It is cancelled when the screen leaves composition.
        LaunchedEffect(key1 = Unit) {
            ShowAfterDelayEffect(buttonEnabled)
        }
        // Navigation-bar insets come before the 16dp padding, so the button sits 16dp above the
        // navigation bar and 16dp in from each side.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 9),
            modifier =
                Modifier
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth(),
            enabled = buttonEnabled.value,
        )
    }
}
