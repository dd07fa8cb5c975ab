/*
 * Shows one onboarding step: a centred heading, an illustration that depends on the theme and sits
 * at the bottom-end of the free space, and a full-width continue button. The button starts
 * disabled, and a one-shot coroutine enables it one second after the screen enters composition. A
 * click builds a DispatchAction from the current state and the two callbacks and invokes it at
 * once, so what happens next is decided there and not in this screen.
 */
package ui.onboarding.scripture

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

@Composable
fun FeatureScriptureScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {

    // The system-bar insets are applied before the 56dp top padding, so that padding is added
    // below the status bar and does not overlap it.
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
        // The heading is capped at three lines and has 16dp side padding.
        autoSizeTextString(
            text = stringResource(id = R.string.ob_feature_scripture),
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
        // weight(1f) gives this box all the height left after the heading and the button, which
        // keeps the button pinned to the bottom and lets the image fill the gap.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomEnd
        ) {

            val image = when {
                // LocalIsDarkTheme is read during composition, so a theme change recomposes this
                // block and swaps in the other drawable.
                LocalIsDarkTheme.current ->  R.drawable.img_intro_activity_dark
                else -> R.drawable.img_intro_activity
            }

            Image(
                painter = painterResource(image),
                contentDescription = "welcome",
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.BottomEnd),
            )
        }

        // remember keeps the flag across recompositions, but it returns to false whenever the
        // screen leaves composition and comes back.
        val isVisible = remember {
            mutableStateOf(false)
        }
        // Enable the continue button after a short delay
        LaunchedEffect(Unit) {
            // The key is Unit, so this runs once per entry into composition; if the screen leaves
            // before 1000ms, the coroutine is cancelled and the flag is never set.
            delay(1000L)
            isVisible.value = true
        }

        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = remember(state, analyticsAction, handleEvent) {
                {
                    // A fresh DispatchAction is built on every click, so it always uses the state
                    // captured by the remembered lambda.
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
