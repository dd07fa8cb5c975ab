/*
 * Shows an onboarding confirmation screen with a cropped header image, a heading, then one pill
 * for each entry in state.goalsV3, each sliding in from the right. A one-shot coroutine marks one
 * pill index as revealed each second in a snapshot state map. When every index is marked, it sends
 * RevealCompleteSignal through handleEvent. A separate timer enables the continue button after the
 * same total delay. If state.goalNotedAnimationFinished is already set, all pills show at once and
 * the button is enabled at once. As each pill appears, the scrolling column scrolls to its end.
 */
package ui.onboarding.goal

import app.shape.ButtonLabel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import widget.buttons.ButtonPrimary
import com.lanrilio.R
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import kotlinx.coroutines.delay
import app.onboarding.DispatchAction
import app.ui.events.RevealCompleteSignal
import onboarding.GoalItem
import androidx.compose.foundation.background
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors

/**
 * Onboarding v3 screen that confirms the user's goals.
 * Displays the goal image, heading, and individually animated goal pills,
 * followed by a continue button.
 */
@Composable
fun GoalNotedV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The Box lets the continue button be aligned to the bottom center, drawn on top of the
    // scrolling column rather than placed after it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // Created outside the Column so that each pill's reveal effect can scroll the same state
        // the Column uses.
        val scrollState = rememberScrollState()

        // The padding comes before verticalScroll, so it stays fixed around the viewport instead
        // of scrolling with the content. The bottom 72dp keeps the viewport's end above the area
        // where the button is drawn.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 56.dp, bottom = 72.dp)
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // aspectRatio sets the height from the filled width. On a 360dp-wide screen, the width
            // after 16dp side padding is 328dp and the height is about 222dp. Crop fills that box,
            // and the clip rounds its corners.
            Image(
                painter = painterResource(id = R.drawable.img_onboarding_goal_noted_v3),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.4774774f)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )

            // The extended theme values must be provided by the surrounding theme.
            MaterialTheme.typography
            // The as? cast gives null when the local holds anything other than ExtendedTypography.
            // The elvis throw then stops composition with a message naming the class.
            val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of " + ExtendedTypography::class.simpleName +
                        " provided. Check your ExtendedMaterialTheme declaration"
                )
            MaterialTheme.colorScheme
            // Uses the same cast-or-throw check as the typography above, here for the colors that
            // the heading uses.
            val extendedColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of " + ExtendedColors::class.simpleName +
                        " provided. Check your ExtendedMaterialTheme declaration"
                )

            Text(
                text = stringResource(R.string.ob_goal_noted_heading),
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
                textAlign = TextAlign.Center,
                style = extendedTypography.titleSmall,
                color = extendedColors.foregroundPrimary
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Indexes of the pills that have been revealed so far.
            val revealedGoals = remember { mutableStateMapOf<Int, Boolean>() }

            // Keyed on Unit, so it runs once while the screen stays in composition. With three
            // goals, the pills are marked at about 1s, 2s and 3s. With an empty list, the signal
            // is sent at once.
            LaunchedEffect(Unit) {
                state.goalsV3.forEachIndexed { index, _ ->
                    delay(1000L)
                    // Writing to the snapshot map triggers recomposition, so the matching
                    // AnimatedVisibility becomes visible.
                    revealedGoals[index] = true
                }
                // Sent only after the loop has marked every index, so it follows the last pill's
                // reveal by no further delay.
                handleEvent(RevealCompleteSignal)
            }

            // A pill is visible once the animation has already finished or once it has been revealed.
            state.goalsV3.forEachIndexed { index, pill ->
                val shouldRevealSelecting = state.goalNotedAnimationFinished || revealedGoals[index] == true

                // The entrance combines three 1000ms tweens. The slide starts one full width to
                // the right, while the fade and the scale from 0.6 both start 100ms later, so each
                // entrance lasts about 1100ms.
                AnimatedVisibility(
                    visible = shouldRevealSelecting,
                    enter = slideInHorizontally(
                        animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
                        initialOffsetX = { fullWidth -> fullWidth }
                    ) + fadeIn(
                        animationSpec = tween(durationMillis = 1000, delayMillis = 100, easing = FastOutSlowInEasing)
                    ) + scaleIn(
                        animationSpec = tween(durationMillis = 1000, delayMillis = 100, easing = FastOutSlowInEasing),
                        initialScale = 0.6f
                    )
                ) {
                    // The effect sits inside the animated content, so it starts when the pill
                    // first enters. It is keyed by index, so it runs once per pill.
                    LaunchedEffect(index) {
                        // maxValue is read when the coroutine starts, so the scroll targets the
                        // content length at that moment.
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                    NewGoalScreenCard(
                        goal = pill,
                        state = state
                    )
                }
            }
        }

        // Stays false until the timer below runs out; it is remembered, so recompositions keep its
        // value.
        val continueEnabled = remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            // The delay is 1000ms times the number of goals, matching when the last pill is
            // marked. For example, 4 goals give 4000ms, and an empty list gives no wait.
            delay(1000L * state.goalsV3.count())
            continueEnabled.value = true
        }

        // The remember keys rebuild the click handler only when analyticsAction, handleEvent or
        // state changes. The button is enabled by either the finished flag or the expired timer.
        ButtonPrimary(
            ButtonLabel(R.string.action_continue),
            // The analytics event is sent before the screen continues.
            onClick = remember(analyticsAction, handleEvent, state) { DispatchAction(analyticsAction, handleEvent, state, 21) },
            modifier = Modifier
                .padding(horizontal = 16.dp).fillMaxWidth()
                .align(Alignment.BottomCenter),
            enabled = state.goalNotedAnimationFinished || continueEnabled.value
        )
    }
}

/** One noted goal: its title on a rounded pill. */
@Composable
private fun NewGoalScreenCard(goal: GoalItem, state: OnBoardingState) {
    val colors = LocalExtendedColors.current
    // RoundedCornerShape(50) is a percentage, so the ends are fully rounded. The top padding comes
    // before the background and leaves a 12dp gap above each pill. The inner padding comes after
    // the background and keeps the text inside the pill.
    Text(
        text = stringResource(goal.titleRes),
        style = LocalExtendedTypography.current.bodyMedium,
        color = colors.foregroundPrimary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(50))
            .background(colors.backgroundSecondary)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
