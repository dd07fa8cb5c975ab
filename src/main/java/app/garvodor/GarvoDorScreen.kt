/*
 * Lays out one onboarding step as a full-height column: a theme-dependent illustration under a
 * fading overlay, a centred auto-sized heading, and a Continue button. The illustration box takes
 * whatever height the heading and button leave. The button's enabled flag is remembered state,
 * false at first and handed once to ShowAfterDelayEffect from a LaunchedEffect. Clicks go through
 * DispatchAction, which receives the analytics callback, the event handler and the current
 * onboarding state.
 */
package app.garvodor

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.ShowAfterDelayEffect
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.onboarding.DispatchAction
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import ui.autosize.autoSizeTextString
import com.lanrilio.R
import widget.buttons.ButtonPrimary

@Composable
fun GarvoDorScreen(state: OnBoardingState, handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {
    Column(modifier = Modifier.statusBarsPadding().navigationBarsPadding().fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            val painter = painterResource(if (LocalIsDarkTheme.current) R.drawable.img_ob_ai_chat_dark else R.drawable.img_ob_ai_chat_light)
            // The image and the overlay both use 86% of the screen width in dp and are anchored to
            // the right edge, so a 400 dp wide screen gives 344 dp and leaves a 56 dp gap on the
            // left.
            val screenWidth = LocalConfiguration.current.screenWidthDp * 0.86f
            Image(painter = painter, contentDescription = "intro_ai_chat", modifier = Modifier.width(screenWidth.dp).align(Alignment.TopEnd))
            // Brush.verticalGradient spreads the eight colours evenly over the height. The top
            // seventh stays opaque background, then it fades through 0.6, 0.3 and 0.1 alpha to
            // transparent at the bottom.
            val brush = Brush.verticalGradient(colors = listOf(
                MaterialTheme.colorScheme.background,
                MaterialTheme.colorScheme.background,
                MaterialTheme.colorScheme.background.copy(alpha = 0.6f),
                MaterialTheme.colorScheme.background.copy(alpha = 0.3f),
                MaterialTheme.colorScheme.background.copy(alpha = 0.1f),
                MaterialTheme.colorScheme.background.copy(alpha = 0.1f),
                MaterialTheme.colorScheme.background.copy(alpha = 0.0f),
                Color.Transparent
            ))
            // Drawn after the image in the same Box, the overlay sits on top of it, and
            // aspectRatio(1f) makes it a square as wide as the image. At 344 by 344 dp, the fully
            // opaque band is about 49 dp.
            Box(modifier = Modifier.width(screenWidth.dp).aspectRatio(1f).align(Alignment.TopEnd).background(brush))
        }
        // If no ExtendedColors or ExtendedTypography is provided, the as? casts yield null and
        // error throws IllegalStateException during composition. The heading may wrap to at most
        // five lines.
        autoSizeTextString(text = stringResource(R.string.ob_feature_chat_heading), modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp), color = (LocalExtendedColors.current as? ExtendedColors ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).foregroundPrimary, textAlign = TextAlign.Center, maxLines = 5, style = (LocalExtendedTypography.current as? ExtendedTypography ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).titleSmall)
        val continueEnabled = remember { mutableStateOf(false) }
        // Keyed on Unit, this effect runs once per entry into composition, so recompositions never
        // restart ShowAfterDelayEffect.
        LaunchedEffect(Unit) {
            ShowAfterDelayEffect(continueEnabled)
        }
        // Reading continueEnabled.value here makes the button recompose whenever the flag changes.
        ButtonPrimary(onClick = DispatchAction(analyticsAction, handleEvent, state, 0), modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(), text = ButtonLabel(R.string.action_continue), enabled = continueEnabled.value)
    }
}
