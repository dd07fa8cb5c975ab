/*
 * Renders the onboarding loader: a divider, a caption with a counter, a linear progress bar and a
 * question prompt, all driven by progressAnimatable.value. The only animation started here is a
 * LaunchedEffect that calls animateProgress whenever startState or targetState changes.
 * animateProgress returns at once unless progressState is exactly 100f; otherwise it waits 200 ms,
 * then animates the value to targetState over 2000 ms. The question prompt receives targetState as
 * its answerState.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R

/**
 * Main loader content layout that renders progress and question prompts.
 *
 * @param progressAnimatable Animatable driving loader progress.
 * @param startState Starting progress point.
 * @param targetState Target progress point.
 * @param progressState Current progress state.
 */
@Composable
fun AnimatedVisibilityScope.LoaderContent(
    progressAnimatable: Animatable<Float, AnimationVector1D>,
    startState: MutableState<Float>,
    targetState: MutableState<Float>,
    progressState: MutableState<Float>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            color = LocalExtendedColors.current.strokePrimary,
        )
        // The keys are the two values, so a change to either one cancels the running effect and
        // starts a new one. progressState is not a key, so changing it alone does not restart the
        // animation.
        LaunchedEffect(startState.value, targetState.value) {
            animateProgress(
                progressAnimatable,
                progressState,
                targetState,
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val indicatorText = stringResource(
                if (progressAnimatable.value == 100f) {
                    R.string.ob_loader_content_completed_indicator
                } else {
                    R.string.ob_loader_content_progress_indicator
                },
            )
            val typography = LocalExtendedTypography.current
            val indicatorStyle = TextStyleMapper.map(typography.caption)
            Text(
                modifier = Modifier.weight(1f),
                text = indicatorText,
                style = indicatorStyle,
                color = LocalExtendedColors.current.foregroundPrimary,
            )

            // The content is keyed on the completion flag, so the transition plays once, when the
            // value reaches exactly 100f. The lambda ignores the flag and always renders the
            // counter.
            AnimatedContent(targetState = progressAnimatable.value == 100f) {
                LoaderV3CounterContent(
                    progressAnimatable,
                )
            }
        }

        LinearProgressIndicator(
            progress = { progressAnimatable.progress() },
            trackColor = LocalExtendedColors.current.backgroundNeutral,
            color = LocalExtendedColors.current.foregroundPrimary,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            strokeCap = StrokeCap.Round,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )

        // The prompt appears only while the value is exactly 49f, which in practice means an
        // animation has settled on a target of 49f.
        AnimatedVisibility(visible = progressAnimatable.value == 49f) {
            LoaderV3QuestionsContent2(
                answerState = targetState,
            )
        }
    }
}
