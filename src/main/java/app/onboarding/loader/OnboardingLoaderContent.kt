/*
 * Draws an onboarding loading screen inside a ConstraintLayoutScope supplied by the caller: a
 * heading, a column of up to three progress bars shown one after another, and a box anchored below
 * them. Each bar pairs a target MutableState with an Animatable, and a keyed LaunchedEffect
 * animates the Animatable toward its target whenever that target changes. The first bar pauses at
 * 49 until its own AnimatedVisibility raises the target to 100. Each later bar appears only when
 * the one before reads exactly 100, then runs the same 49-then-100 sequence. When the last bar
 * reaches 100, the state goes to onStartLoading and onSubscriptionStatusChecked receives true.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.lanrilio.R
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.ui.events.OnBoardingState

@Composable
fun OnboardingLoaderContent(
    refreshState: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    onStartLoading: (OnBoardingState) -> Unit,
    state: OnBoardingState,
    onSubscriptionStatusChecked: (Boolean) -> Unit,
    variant: Int
) {
    refreshState.value = Unit
    // Clears the references made in the previous pass, so createRefs below starts from a clean
    // scope on every recomposition instead of adding to the old references.
    scope.reset()
    with(scope) {
        val (heading_text, progressArea, centerIllustration) = createRefs()
        // Variant 0 keeps the heading at full width with no padding; any other value, negatives
        // included, adds 16dp of horizontal padding and uses the V3 heading string below.
        val headingModifier = when (variant) {
            0 -> Modifier
            else -> Modifier.padding(horizontal = 16.dp)
        }
        val headingText = when (variant) {
            0 -> stringResource(id = R.string.ob_loader_heading)
            else -> stringResource(id = R.string.ob_loader_V3_heading)
        }
        MaterialTheme.typography
        // Throws IllegalStateException during composition if the extended typography local is
        // missing or of another type; the same check is repeated for colours here and again in the
        // row and indicator below.
        val headingTypography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        MaterialTheme.colorScheme
        val headingColors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        Text(
            text = headingText,
            textAlign = TextAlign.Center,
            color = headingColors.foregroundPrimary,
            style = TextStyleMapper.map(headingTypography.titleMedium),
            modifier = headingModifier.constrainAs(
                heading_text
            ) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top, 0.dp)
            }
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(
                    progressArea
                ) {
                    centerHorizontallyTo(parent)
                    // The progress column sits 40dp below the heading and 16dp above the bottom of
                    // the parent.
                    top.linkTo(heading_text.bottom, 40.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                }
        ) {
            // Target for the first bar, in percent; the Animatable follows it upward from 0.
            val darkProgress = remember { mutableStateOf(49f) }
            val animProgress = remember { Animatable(0f) }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // Keyed on the target, so writing a new target cancels the running animation and
                // starts a new one toward the new value from wherever the bar currently is.
                LaunchedEffect(darkProgress.value) {
                    animProgress.animateTo(darkProgress.value)
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Uses exact equality; animateTo finishes on its target value, so this
                    // switches only after the run from 49 to 100 has completed.
                    val progressIndicatorText = if(animProgress.value == 100f) {
                        stringResource(R.string.ob_loader_goals_completed_indicator)
                    } else {
                        stringResource(R.string.ob_loader_goals_progress_indicator)
                    }
                    val finalProgressText = progressIndicatorText

                    MaterialTheme.typography
                    val rowTypography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    MaterialTheme.colorScheme
                    val rowColors = LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    Text(
                        text = finalProgressText,
                        modifier = Modifier.weight(1f),
                        color = rowColors.foregroundPrimary,
                        style = TextStyleMapper.map(rowTypography.bodyMedium)
                    )
                    // While the flag is false the percentage is shown truncated, so 73.6 renders
                    // as 73%; at 100 the number animates out and only the completed label remains.
                    AnimatedContent(targetState = animProgress.value == 100f) { completed ->
                        if (!completed) {
                            Text(text = "${animProgress.value.toInt()}%")
                        }
                    }
                }
                MaterialTheme.colorScheme
                val indicatorColors = LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                MaterialTheme.colorScheme
                val trackColors = LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                LinearProgressIndicator(
                    progress = { animProgress.value / 100 },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    color = indicatorColors.foregroundPrimary,
                    trackColor = trackColors.backgroundTertiary,
                    strokeCap = StrokeCap.Round,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
                // First step stops at 49% until it is moved on
                AnimatedVisibility(visible = animProgress.value == 49f) {
                    // Runs once each time this content enters composition, which happens when the
                    // first animation lands on 49; it raises the target and so restarts the keyed
                    // effect above.
                    LaunchedEffect(Unit) {
                        darkProgress.value = 100f
                    }
                }
            }
            val secondProgress = remember { mutableStateOf(49f) }
            val secondAnimProgress = remember { Animatable(0f) }
            // The second bar appears only after the first has reached exactly 100, and its effect
            // starts the first time the bar is shown.
            AnimatedVisibility(visible = animProgress.value == 100f) {
                LaunchedEffect(secondProgress.value) {
                    secondAnimProgress.animateTo(secondProgress.value)
                    // After the run to 49, the target moves to 100 while the first bar's target is
                    // 100, which restarts this keyed effect; on the run to 100 the same write
                    // leaves the value unchanged, so no further restart follows.
                    if (darkProgress.value == 100f) {
                        secondProgress.value = 100f
                    }
                }
                LinearProgressIndicator(
                    progress = { secondAnimProgress.value / 100 },
                    modifier = Modifier.fillMaxWidth()
                )
            }
            val finalProgress = remember { mutableStateOf(49f) }
            val finalAnimProgress = remember { Animatable(0f) }
            // Keyed on the animated value itself, so it restarts on each animation frame but acts
            // only when that value equals 100; while the value stays at 100 the key does not
            // change, so the callbacks do not run again.
            LaunchedEffect(finalAnimProgress.value) {
                if (finalAnimProgress.value == 100f) {
                    // Passes the current onboarding state to the caller before reporting the
                    // subscription check as done.
                    onStartLoading(state)
                    onSubscriptionStatusChecked(true)
                }
            }
            AnimatedVisibility(visible = secondAnimProgress.value == 100f) {
                LaunchedEffect(finalProgress.value) {
                    finalAnimProgress.animateTo(finalProgress.value)
                    // Both earlier targets must be 100 before the last bar moves on from 49 to
                    // 100.
                    if (darkProgress.value == 100f && secondProgress.value == 100f) {
                        finalProgress.value = 100f
                    }
                }
                LinearProgressIndicator(
                    progress = { finalAnimProgress.value / 100 },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        ConstraintLayout(
            modifier = Modifier.constrainAs(
                centerIllustration
            ) {
                centerHorizontallyTo(parent)
                // Anchored to the bottom of the progress column and centred horizontally in the
                // parent.
                top.linkTo(progressArea.bottom)
            }
        ) {
        }
    }
    // The public ConstraintLayout tracks its helpers itself; onLayoutChanged runs after each pass.
    SideEffect(onLayoutChanged)
}
