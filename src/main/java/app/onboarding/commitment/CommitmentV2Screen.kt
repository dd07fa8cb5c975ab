/*
 * Renders an onboarding commitment screen: scrollable headings and bullet text above a
 * press-and-hold circle button. Holding the button sets the progress flag, so a scale value
 * animates from 0 toward a screen-derived target while the device vibrates. Releasing clears the
 * flag, and the scale animates back toward 0. Once the scale reaches the target, the text and
 * button fade out, a centered AnimatedVisibility fades in, and a LaunchedEffect runs
 * DelayedTapCoroutine with the vibrator, the callbacks and the onboarding state.
 */
package app.onboarding.commitment

import android.content.Context
import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.flow2.dpToPx
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import kotlin.math.max

@Composable
fun CommitmentV2Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the vibrator service is looked up once and the same instance is reused across
    // recompositions and the press callbacks.
    val vibrator = remember {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    val config = LocalConfiguration.current
    val screenW = dpToPx(config.screenWidthDp.dp).toFloat()
    val screenH = dpToPx(config.screenHeightDp.dp).toFloat()
    val flow2ContentHeight = dpToPx(120.dp) + screenH
    val circleBgTargetSize = dpToPx(110.dp).toFloat()
    // The target scale makes a 110 dp circle reach 1.6 times the larger of the screen width and
    // the screen height plus 120 dp. For example, at density 1 on a 400×800 dp screen, max(400,
    // 920) / 110 * 1.6 ≈ 13.38.
    val headerTextProgressTarget = max(screenW, flow2ContentHeight) / circleBgTargetSize * 1.6f
    val circleScaleProgressTarget = headerTextProgressTarget
    val progress = remember { mutableStateOf(false) }
    // Each change of the flag starts a new 3000 ms tween from the current value, so a release
    // partway through still takes 3000 ms to settle back at 0.
    val animatedProgress by animateFloatAsState(
        targetValue = if (progress.value) circleScaleProgressTarget else 0f,
        animationSpec = tween(durationMillis = 3000)
    )

    // Uses the default animation spec and drops to 0 only when the scale reaches the full target
    // with >=. A hold released even slightly early keeps the text and button visible.
    val animatedAlphaTextAndButton by animateFloatAsState(
        if (animatedProgress >= circleScaleProgressTarget) 0f else 1f
    )

    // The outer Box stacks the scrolling content and the centered overlay, so the overlay is not
    // affected by scrolling.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Vertical scrolling keeps the long commitment text reachable on short screens.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(top = 56.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                    text = stringResource(R.string.ob_commitment_heading),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleMedium
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    text = stringResource(R.string.ob_commitment_text_1_V2),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                )
                // Bulleted lines fill the width and are start-aligned, unlike the centered
                // paragraphs around them.
                Text(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    text = "\u2022 ${stringResource(R.string.ob_commitment_text_2_V2)}",
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                )
                Text(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    text = "\u2022 ${stringResource(R.string.ob_commitment_text_4_V2)}",
                    textAlign = TextAlign.Start,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp),
                    text = stringResource(R.string.ob_commitment_text_3_V2),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                )

                // Fixed gap that separates the text from the circle.
                Spacer(modifier = Modifier.height(72.dp))

                ConstraintLayout {
                    // On press, any running vibration is cancelled first so effects do not
                    // overlap. A new one-shot is then sized to the remaining fraction of the 3000
                    // ms run, with intensity scaled to progress so far. For example, at half the
                    // target that is 1500 ms at intensity 50.
                    CommitmentCircleWithButton(
                        animatedAlpha = animatedAlphaTextAndButton,
                        animatedScale = animatedProgress,
                        onPressRelease = {
                            progress.value = false
                        },
                        onPressStart = {
                            vibrator.cancelCompat()
                            vibrator.oneShotEffectCompat(
                                duration = ((circleScaleProgressTarget - animatedProgress) / circleScaleProgressTarget) * 3000,
                                intensity = (100 * (animatedProgress / circleScaleProgressTarget)).toInt()
                            )
                            progress.value = true
                        })
                }
            }
        }

        // Keyed on a Boolean, so the effect runs on first composition with the key false and
        // restarts each time the target is reached or lost. It receives 0, the target, and a
        // fresh, unremembered state holding the current scale.
        LaunchedEffect(animatedProgress >= circleScaleProgressTarget) {
            DelayedTapCoroutine(0, circleScaleProgressTarget, vibrator, analyticsAction, handleEvent, mutableStateOf<Any>(animatedProgress), state).invoke(this)
        }

        // The content lambda is empty, so only the fade-in and fade-out transition runs when the
        // target is reached or lost.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = animatedProgress >= circleScaleProgressTarget,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
        }
    }
}
