/*
 * Draws one onboarding step: a centered heading, an illustration picked from state.gender, and a
 * full-width continue button. The button sits inside a Box, layered over a Column and pinned to
 * the bottom. The Column's 72dp bottom padding keeps its own content out of that band. The image
 * sits between two spacers of equal weight, so it is centered vertically in the height left below
 * the heading. A click on the button goes to DispatchAction together with both callbacks, the
 * state and 0.
 */
package app.ui.beforeafter

import app.shape.ButtonLabel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import onboarding.Gender
import app.onboarding.DispatchAction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import widget.buttons.ButtonPrimary
import app.ui.events.OnBoardingState
import app.ui.events.TrackingAction
import app.ui.events.UiEvent
import com.lanrilio.R

/**
 * Only the gender is read from state here. handleEvent and analyticsAction are never called
 * directly and are only passed on to the button's click handler.
 */
@Composable
fun BeforeAfterScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
    ) {
    // navigationBarsPadding on the outer Box keeps the bottom-aligned button above the system
    // navigation bar. statusBarsPadding is applied only to the Column, so the button is not
    // affected by it.
    Box(
        Modifier.fillMaxSize().navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            Modifier.statusBarsPadding().padding(top = 56.dp, bottom = 72.dp).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The extended theme values must be provided by the surrounding theme
            val extendedTypography =
                LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                    )
            // The safe cast turns both a missing provider and a value of a different type into
            // null. Either case throws here, during composition, before anything is drawn.
            val extendedColors =
                LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                    )
            Text(
                text = stringResource(id = R.string.ob_before_after_heading),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                style = extendedTypography.titleSmall,
                color = extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
            )
            val resId =
                when (state.gender) {
                    // Every Gender value other than MALE and FEMALE falls through to the generic
                    // image.
                    Gender.MALE -> R.drawable.img_before_after_male
                    Gender.FEMALE -> R.drawable.img_before_after_female
                    else -> R.drawable.img_before_after_other
                }
            Spacer(Modifier.weight(1f))
            // FillHeight scales the drawable, keeping its aspect ratio, until its height matches
            // the layout bounds. Its drawn width then follows from that ratio rather than from
            // fillMaxWidth.
            Image(
                modifier =
                    Modifier.padding(16.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                painter = painterResource(id = resId),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
            // This spacer must keep the same weight as the one above the image. Changing either
            // weight moves the image off center.
            Spacer(Modifier.weight(1f))
        }
        // The step is reported before the questionnaire moves on.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter).fillMaxWidth(),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
        )
    }
}
