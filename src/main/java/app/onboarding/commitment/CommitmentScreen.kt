/*
 * Renders the onboarding commitment step: a vertically scrollable column of themed heading and
 * body texts, followed by TapCommitmentContent, which receives a shared hold flag plus animated
 * scale and alpha states. Once that flag is true, holdFrames animates from zero to a target
 * derived from the screen size over three seconds. When it reaches the target, the alpha passed to
 * the tap content animates to zero, a heavy-click vibration fires and a DispatchAction built from
 * the state, both callbacks and 18 is invoked. Each theme lookup throws if the extended typography
 * or colors are not provided.
 */
package app.onboarding.commitment

import android.content.Context
import android.os.VibrationEffect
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
import app.flow2.toPx
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.onboarding.DispatchAction
import androidx.compose.runtime.rememberUpdatedState
import app.ui.events.UiEvent
import com.lanrilio.R
import kotlin.math.max

@Composable
fun CommitmentScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The whole screen scrolls vertically, so the text column and the tap content stay reachable
    // on short screens.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopCenter
    ) {
        val context = LocalContext.current
        // remember fetches the Vibrator once per composition instead of on every recomposition;
        // the cast throws if the system returns no vibrator service.
        val vibrator = remember {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        val configuration = LocalConfiguration.current
        // Screen dimensions come from the configuration in dp and are turned into pixels by toPx.
        val screenWidthPx = configuration.screenWidthDp.dp.toPx()
        val screenHeightPx = configuration.screenHeightDp.dp.toPx()

        // Number of circle sizes needed to cover the larger screen side
        val bubbleCircleSize = 120.dp.toPx()
        // Only the height gets the extra bubble size added. For example, with width 1080, height
        // 2340 and 120.dp as 360 px, this gives max(1080, 2700) = 2700.
        val maxCircleSize = max(screenWidthPx, screenHeightPx + bubbleCircleSize)
        // Continuing the example with 110.dp as 330 px, 2700 / 330 ≈ 8.18; the result is a Float
        // and is not rounded.
        val bubbleFrameCount = maxCircleSize / 110.dp.toPx()

        // Hold animation & control
        val animationSpeed = 1.6f
        // holdTarget is the value holdFrames must reach for completion and also the maxScale
        // handed to the tap content; in the example it is 8.18 × 1.6 ≈ 13.09.
        val holdTarget = bubbleFrameCount * animationSpeed

        // This flag is shared with TapCommitmentContent as longPressTriggered, and its value is
        // the only input that selects the target for holdFrames.
        val holdComplete = remember { mutableStateOf(false) }

        // While the flag is true, holdFrames tweens toward holdTarget over 3000 ms; if the flag
        // turns false, it tweens back toward 0 from wherever it is.
        val holdFrames by animateFloatAsState(
            targetValue = if (holdComplete.value) holdTarget else 0f,
            animationSpec = tween(durationMillis = 3000)
        )

        // Because the tween ends exactly on its target, the check holdFrames >= holdTarget becomes
        // true only when the hold animation finishes; alpha then animates to 0 with the default
        // spec.
        val contentAlpha by animateFloatAsState(
            targetValue = if (holdFrames >= holdTarget) 0f else 1f
        )

        // System bar insets are applied before the extra 56 dp of top padding, so the texts start
        // below the status bar.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 56.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Header and commitment texts
            MaterialTheme.typography
            // A provider that is missing or of another type throws IllegalStateException here
            // instead of falling back to default styles.
            val headingTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            MaterialTheme.colorScheme
            val headingColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            Text(
                text = stringResource(R.string.ob_commitment_heading),
                color = headingColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = headingTypography.titleSmall,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp)
            )

            MaterialTheme.typography
            val firstTextTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            MaterialTheme.colorScheme
            val firstTextColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            Text(
                text = stringResource(R.string.ob_commitment_text_1),
                color = firstTextColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = firstTextTypography.bodyMedium.toTextStyle(),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)
            )

            MaterialTheme.typography
            val secondTextTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            MaterialTheme.colorScheme
            val secondTextColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // The bullet is prepended in code, not in the string resource, and bullet lines are
            // start-aligned while the other texts are centered.
            Text(
                text = "• ${stringResource(R.string.ob_commitment_text_2)}",
                color = secondTextColors.foregroundPrimary,
                textAlign = TextAlign.Start,
                style = secondTextTypography.bodyMedium.toTextStyle(),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)
            )

            MaterialTheme.typography
            val fourthTextTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            MaterialTheme.colorScheme
            val fourthTextColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            // The text_4 string is shown as the second bullet, before text_3, which closes the
            // block centered.
            Text(
                text = "• ${stringResource(R.string.ob_commitment_text_4)}",
                color = fourthTextColors.foregroundPrimary,
                textAlign = TextAlign.Start,
                style = fourthTextTypography.bodyMedium.toTextStyle(),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)
            )

            MaterialTheme.typography
            val thirdTextTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            MaterialTheme.colorScheme
            val thirdTextColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            Text(
                text = stringResource(R.string.ob_commitment_text_3),
                color = thirdTextColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = thirdTextTypography.bodyMedium.toTextStyle(),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)
            )

            // This fixed 72 dp gap separates the texts from the tap content.
            Spacer(modifier = Modifier.height(72.dp))

            ConstraintLayout(
                modifier = Modifier,
            ) {
                // rememberUpdatedState wraps the current animated values in State objects so the
                // child reads the latest scale and alpha on each frame; holdComplete is passed as
                // the mutable flag itself.
                TapCommitmentContent(
                    scale = rememberUpdatedState(holdFrames),
                    contentAlpha = rememberUpdatedState(contentAlpha),
                    vibrator = vibrator,
                    maxScale = holdTarget,
                    longPressTriggered = holdComplete,
                )
            }
        }

        // Keying on the boolean restarts the effect only when the completion condition flips, not
        // on every animation frame. The inner check is still needed because the effect also runs
        // on first composition, and when the flag returns to false, while the key is false.
        LaunchedEffect(holdFrames >= holdTarget) {
            if (holdFrames >= holdTarget) {
                // The haptic fires before the action is dispatched, so the vibration happens even
                // if the dispatched event moves the flow away from this screen.
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
                DispatchAction(analyticsAction, handleEvent, state, 18).invoke()
            }
        }

        // Shown centered once the hold target is reached
        AnimatedVisibility(
            visible = holdFrames >= holdTarget,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier.align(Alignment.Center)
        ) {
        }
    }
}
