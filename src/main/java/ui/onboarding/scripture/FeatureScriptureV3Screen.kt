/*
 * Renders the same onboarding step as FeatureScriptureScreen, with a secondary footnote under the
 * heading and an illustration sized from the screen width. The column stacks the heading, the
 * footnote, a weighted box holding the image, and the continue button. The button is disabled
 * until a one-shot coroutine flips a remembered flag after one second. A click passes the state
 * and both callbacks to a new DispatchAction and invokes it.
 */
package ui.onboarding.scripture

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import kotlinx.coroutines.delay
import widget.buttons.ButtonPrimary
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import ui.autosize.autoSizeTextString
import app.onboarding.DispatchAction
import app.flow2.toTextStyle
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

@Composable
fun FeatureScriptureV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(
                top = 56.dp,
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        autoSizeTextString(
            text = stringResource(id = R.string.ob_feature_scripture_V3_heading),
            style = MaterialTheme.typography.extendedTypography.titleSmall,
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            maxLines = 3,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
            )
        )

        // The footnote uses the overline style, converted with toTextStyle, in the secondary
        // colour, capped at two lines, and sits 8dp under the heading.
        autoSizeTextString(
            text = stringResource(id = R.string.ob_feature_scripture_V3_footnote),
            style = MaterialTheme.typography.extendedTypography.overline.toTextStyle(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
            )
        )

        // The weighted box takes whatever height the texts and the button leave, so on short
        // screens the image area shrinks first.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomEnd
        ) {

            val image = when {
                LocalIsDarkTheme.current -> R.drawable.img_intro_activity_dark
                else -> R.drawable.img_intro_activity
            }

            // The width is 82.2% of the screen width in dp; for example, a 400dp-wide screen gives
            // 328.8dp wide and 328.8 × 1.37 ≈ 450.5dp tall.
            val screenSize = (LocalConfiguration.current.screenWidthDp * 0.822f).dp;

            // Size modifiers are clamped to the box's constraints, so the requested height can be
            // cut to the space available; ContentScale.Fit then scales the drawable down without
            // distortion, and BottomEnd keeps it in that corner of its frame.
            Image(
                painter = painterResource(image),
                contentDescription = "welcome",
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(screenSize)
                    .height(screenSize * 1.37f)
                    .align(Alignment.BottomEnd),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit,
            )
        }

        // remember keeps the enable flag across recompositions, and it resets to false when the
        // screen re-enters composition.
        val isVisible = remember {
            mutableStateOf(false)
        }
        // Enable the continue button after a short delay
        LaunchedEffect(Unit) {
            // A Unit key starts this delay only once per composition entry; leaving early cancels
            // it.
            delay(1000L)
            isVisible.value = true
        }

        // The click lambda is remembered with state and both callbacks as keys, so it is rebuilt
        // only when one of them changes and always captures the latest state.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = remember(state, analyticsAction, handleEvent) {
                {
                    DispatchAction(analyticsAction, handleEvent, state, 0).invoke()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = isVisible.value,
        )
    }
}
