/*
 * Draws the onboarding loader's progress section: a divider, a status label with a percent counter
 * or check mark, a progress bar, and a panel that appears at one exact value. A single Animatable,
 * on a 0 to 100 scale, drives every visual part, while the two MutableState values only bound the
 * run started through animateProgress. Reading progress.value during composition makes the section
 * recompose as the value animates, so label, counter, bar and panel all follow one number. The
 * completed forms appear only when progress equals exactly 100f.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow2.toTextStyle
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.compose.composeWith
import com.lanrilio.R
import kotlin.jvm.functions.Function3 as ThreeArgFunction

/**
 * Holds the shared progress states; implementing the three-argument function type lets an instance
 * be passed directly as AnimatedVisibility content, the same way LoaderV3QuestionsContent is
 * passed below.
 */
class LoaderV3ColumnContent(
    val startProgress: MutableState<Float>,
    val endProgress: MutableState<Float>,
    val progress: Animatable<Float, AnimationVector1D>,
) : ThreeArgFunction<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Emits the column through composeWith, which receives the Composer and changed flags; the
     * scope argument is not read here.
     */
    override operator fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer, changed) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(color = MaterialTheme.colorScheme.extendedColors.strokePrimary)

            // Keyed on both bound values, so the effect is cancelled and relaunched whenever
            // either bound changes, restarting animateProgress with the new pair. The same
            // endProgress state is handed to LoaderV3QuestionsContent at the bottom, so any change
            // it makes to endProgress reaches this effect.
            LaunchedEffect(startProgress.value, endProgress.value) {
                animateProgress(
                    progress = progress,
                    startValue = startProgress,
                    endValue = endProgress,
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Picks the completed string only for progress exactly 100f; a value such as 99.9
                // still shows the in-progress string.
                Text(
                    text = stringResource(
                        if (progress.value == 100f)
                            R.string.ob_loader_growth_completed_indicator
                        else
                            R.string.ob_loader_growth_progress_indicator,
                    ),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                )

                // Animates the swap between counter and check mark when the completed flag flips;
                // both branches lay out the same as LoaderV3CounterContent.
                AnimatedContent(
                    targetState = progress.value == 100f,
                    content = { isAnimatedContent ->
                        if (isAnimatedContent) {
                            // A 24dp size minus 3dp padding per side leaves an 18dp brand-colored
                            // circle, and 4dp more inner padding gives the icon a 10dp area.
                            Box(
                                modifier = Modifier
                                    .size(24.dp)
                                    .padding(3.dp)
                                    .background(
                                        color = MaterialTheme.colorScheme.extendedColors.staticBrand,
                                        shape = CircleShape,
                                    )
                                    .padding(4.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_check),
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.extendedColors.staticWhite,
                                )
                            }
                        } else {
                            // toInt truncates toward zero, so 49.8 shows as 49% and 99.9 as 99%;
                            // the check mark replaces this text only at exactly 100.
                            val displayValue = progress.value.toInt()
                            Text(
                                text = "$displayValue%",
                                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                                style = MaterialTheme.typography.extendedTypography.titleLarge
                                    .toTextStyle()
                                    .copy(lineHeight = 24.sp),
                                maxLines = 1,
                            )
                        }
                    },
                )
            }

            // The bar takes a fraction from 0 to 1, so the percent is divided by 100: progress 49
            // fills 0.49 of the track. The lambda lets the bar read the value when it draws. An
            // empty drawStopIndicator and a zero gapSize leave no end dot and no gap between the
            // filled part and the track.
            LinearProgressIndicator(
                progress = { progress.value / 100f },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                trackColor = MaterialTheme.colorScheme.extendedColors.backgroundNeutral,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )

            // Shown only while the progress stands at exactly 49
            AnimatedVisibility(
                visible = progress.value == 49f,
                content = LoaderV3QuestionsContent(endProgress = endProgress),
            )
        }
    }
}
