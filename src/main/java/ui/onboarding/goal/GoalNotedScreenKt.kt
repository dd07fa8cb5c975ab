/*
 * Shows the onboarding screen that confirms the user's goals: an illustration, a heading, then
 * each entry of state.goals revealed one at a time, with a continue button pinned to the bottom.
 * On first composition, two LaunchedEffect blocks run side by side. One sets a visibility flag per
 * goal index every 500 ms. The other waits the same total time and then enables the button. When
 * state.goalNotedAnimationFinished is true, both waits are bypassed, so every goal shows and the
 * button is enabled at once.
 */
package ui.onboarding.goal

import app.shape.ButtonLabel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.onboarding.DispatchAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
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
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import modifiers.BorderModifiers

@Composable
fun GoalNotedScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // The Box stacks the scrolling column and the button in the same area, and navigation-bar
    // padding keeps both above the system bar.
    Box(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        val scrollState = rememberScrollState()

        // The 72 dp bottom padding reserves space at the end of the scrolled content, because the
        // button is drawn over the column's bottom edge rather than after it.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp, bottom = 72.dp)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image fills the width inside 16 dp side padding, and a fixed aspect ratio
            // derives its height from that width.
            Image(
                painter = painterResource(R.drawable.img_onboarding_goal_noted),
                contentDescription = null,
                modifier =
                    Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp).fillMaxWidth()
                        .aspectRatio(1.4774774f)
                        .clip(RoundedCornerShape(12.dp)),
            )
            // The extended theme values must be provided by ExtendedMaterialTheme
            MaterialTheme.typography
            // The `as?` cast yields null when the local holds anything other than
            // ExtendedTypography, which turns into the thrown error. The colors lookup below works
            // the same way.
            val extendedTypography =
                LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                    )
            MaterialTheme.colorScheme
            val extendedColors =
                LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                    )
            Text(
                text = stringResource(id = R.string.ob_goal_noted_heading),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = extendedTypography.titleSmall,
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Keyed by goal index and kept across recompositions. A missing key means the goal has
            // not been revealed yet.
            val itemVisibilityStateMap = remember { mutableStateMapOf<Int, Boolean>() }
            // Keyed on Unit, so it runs once per entry into composition. With three goals, the
            // flags for indices 0, 1 and 2 are set at about 500, 1000 and 1500 ms.
            LaunchedEffect(Unit) {
                state.goals.indices.forEach { index ->
                    delay(500)
                    itemVisibilityStateMap[index] = true
                }
            }
            // A lookup on an absent key returns null, and comparing it with `== true` treats it as
            // hidden.
            state.goals.forEachIndexed { index, goal ->
                val visible =
                    state.goalNotedAnimationFinished || itemVisibilityStateMap[index] == true
                // Each item slides in from one full width to the left over 1000 ms. The fade and
                // the scale-up from 0.6 start 100 ms later. With three goals, the last item
                // finishes entering at about 1500 + 100 + 1000 = 2600 ms.
                AnimatedVisibility(
                    visible = visible,
                    enter =
                        slideInHorizontally(
                            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
                            initialOffsetX = { fullWidth -> -fullWidth },
                        ) +
                            fadeIn(
                                animationSpec =
                                    tween(durationMillis = 1000, delayMillis = 100, easing = FastOutSlowInEasing),
                            ) +
                            scaleIn(
                                animationSpec =
                                    tween(durationMillis = 1000, delayMillis = 100, easing = FastOutSlowInEasing),
                                initialScale = 0.6f,
                            ),
                ) {
                    // Every listed goal is one the user chose, so each shows selected.
                    goalOption(
                        answerOption = goal,
                        onClick = {},
                        selected = true,
                        modifier =
                            Modifier.padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                    )
                }
            }
        }

        // Remembered so the enabled flag survives recomposition once the timer below has set it.
        val continueEnabled = remember { mutableStateOf(false) }

        // Waits 500 ms per goal, the same schedule as the reveal loop, so the button turns on when
        // the last goal starts to appear. With no goals the loop does nothing, and the button is
        // enabled as soon as the effect runs.
        LaunchedEffect(Unit) {
            state.goals.indices.forEach { index ->
                delay(500)
            }
            continueEnabled.value = true
        }
        // Enabled either by the finished-animation flag in state or by the local timer, so
        // returning to a screen whose animation already finished needs no wait.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
            enabled = state.goalNotedAnimationFinished || continueEnabled.value,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).align(Alignment.BottomCenter),
        )
    }
}
