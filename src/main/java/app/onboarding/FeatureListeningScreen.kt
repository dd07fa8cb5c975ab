/*
 * Shows an onboarding page with a centred heading at the top, an illustration that depends on the
 * theme and is sized from the screen width, and a continue button pinned to the bottom of the
 * screen. The button stays disabled until a one-time 1500 ms timer sets a local flag. On click, it
 * builds a DispatchAction from the analytics callback, the event handler, the state and index 0,
 * then invokes the result right away.
 */
package app.onboarding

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
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import icons.AppIcons
import labels.iconLabel
import kotlinx.coroutines.delay
import widget.buttons.ButtonPrimary
import kotlin.math.roundToInt

@Composable
fun FeatureListeningScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // Kept with remember so that recompositions do not reset it; the flag only ever goes from
    // false to true.
    var showButton by remember {
        mutableStateOf(false)
    }
    // The continue button becomes enabled after a short delay
    LaunchedEffect(key1 = Unit) {
        // With key Unit, the effect runs once each time the screen enters composition. If the
        // screen leaves composition within 1500 ms, the coroutine is cancelled and the flag stays
        // false.
        delay(1500)
        showButton = true
    }
    // The Box lets the button sit over the Column at the bottom without taking part in the
    // Column's layout.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 56.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.ob_feature_listening_heading),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleSmall,
            )

            // The weighted spacer takes up all free height between the heading and the image,
            // which pushes the image towards the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // For example, a 360 dp wide screen gives 298.8, so the width is 299 dp and the height
            // is 298.8 × 1.36 = 406.368, rounded to 406 dp. The height uses the unrounded width.
            val imageWidth = LocalConfiguration.current.screenWidthDp * 0.83f
            // This reserves 80 dp under the image so that it ends above the bottom strip where the
            // overlaid button is drawn.
            val imagePadding = 48 + 32
            Image(
                painter = painterResource(id = if (LocalIsDarkTheme.current) R.drawable.img_ob_feature_listening_dark else R.drawable.img_ob_feature_listening_light),
                contentDescription = "welcome",
                modifier = Modifier
                    .padding(top = 16.dp, bottom = imagePadding.dp)
                    .width(imageWidth.roundToInt().dp)
                    .height((imageWidth * 1.36f).roundToInt().dp),
            )

        }
        // The button applies its own navigationBarsPadding because the Column's insets do not
        // reach it. DispatchAction(...) returns a function, and the trailing () calls it. The
        // enabled value is false for the first 1500 ms.
        ButtonPrimary(
            text = iconLabel(AppIcons.Continue, R.string.action_continue),
            onClick = {
                DispatchAction(analyticsAction, handleEvent, state, 0)()
            },
            modifier = Modifier
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .fillMaxWidth(),
            enabled = showButton,
        )
    }
}
