/*
 * Shows an onboarding loading screen that animates a progress value from 0 to 100 over 3.5
 * seconds. Half a second after the animation ends, it dispatches the next onboarding step using
 * the given state and callbacks. The layout is a scrollable ConstraintLayout inset from the system
 * bars, with a themed header text.
 */
package app.onboarding.loader

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.flow2.toTextStyle
import app.onboarding.DispatchAction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * handleEvent and analyticsAction are never called here directly: both are passed, together with
 * state, to DispatchAction.
 */
@Composable
internal fun LoaderV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The insets come before the 56 dp top padding, so that padding starts below the status bar,
    // and verticalScroll comes last, so the filled area becomes the scroll viewport.
    val screenModifier = Modifier
        .statusBarsPadding()
        .navigationBarsPadding()
        .padding(top = 56.dp)
        .fillMaxSize()
        .verticalScroll(rememberScrollState())

    ConstraintLayout(
        modifier = screenModifier
    ) {
        val (percents, image) = createRefs()

        // remember keeps a single Animatable across recompositions; without it, every
        // recomposition would start a new one at 0 and the header effect would lose its target.
        val progress = remember { Animatable(0f) }
        val scope = rememberCoroutineScope()

        // Reports the step and moves on shortly after the progress animation has finished.
        LaunchedEffect(Unit) {
            // LaunchedEffect with a Unit key runs once per entry into composition, and animateTo
            // suspends until 100 is reached, so the dispatch fires about 3500 plus 500, or 4000,
            // ms after the screen first appears.
            progress.animateTo(100f, tween(3500))

            // This scope is bound to the composable, so leaving composition before the delay ends
            // cancels the pending dispatch.
            scope.launch {
                delay(500L)
                DispatchAction(analyticsAction, handleEvent, state, 0).invoke()
            }
        }

        /*percents*/
        Text(
            text = stringResource(R.string.loader_header),
            color = (LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                .foregroundPrimary,
            style = (LocalExtendedTypography.current as? ExtendedTypography
                ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                .titleMedium
                .toTextStyle(),
            modifier = Modifier
                .constrainAs(percents) {
                    // The header sits 24 dp below the bottom of the image reference, is sized to
                    // its text, and is centred horizontally in the parent.
                    top.linkTo(image.bottom, 24.dp)
                    height = Dimension.wrapContent
                    width = Dimension.wrapContent
                    centerHorizontallyTo(parent)
                }
        )
    }
}
