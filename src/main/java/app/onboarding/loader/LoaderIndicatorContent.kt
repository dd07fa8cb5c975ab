/*
 * Composable content for an AnimatedVisibility block that draws the loader's progress section: a
 * divider, a status caption next to LoaderProgressContent2, a rounded linear progress bar, and
 * LoaderQuestionContent. The caller owns the shared state. Changes to lastEmittedProgress or
 * currentProgress restart an effect that runs ProgressAnimator on the animatable progress. The
 * animatable's value then chooses the caption text, the AnimatedContent target and whether the
 * question content is visible. Because progress.value is read during composition, these parts
 * recompose as the animation moves.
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
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R

/**
 * Its type is a composable extension lambda on AnimatedVisibilityScope, so an instance can be
 * passed directly as AnimatedVisibility content.
 */
internal class LoaderIndicatorContent(
    private val lastEmittedProgress: MutableState<Float>,
    private val currentProgress: MutableState<Float>,
    private val progress: Animatable<Float, AnimationVector1D>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        // Theme colors come from a composition local. If no instance is provided, or the instance
        // has a different type, the safe cast gives null and error throws IllegalStateException
        // during composition.
        val extendedColors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val dividerColor = extendedColors.strokePrimary

            HorizontalDivider(
                color = dividerColor
            )
            // Both state values are keys. When either one changes, Compose cancels the running
            // block and starts ProgressAnimator again. A recomposition with unchanged keys leaves
            // the current run alone.
            LaunchedEffect(
                lastEmittedProgress.value,
                currentProgress.value,
                block = {
                    ProgressAnimator(
                        progress = progress,
                        lastEmittedProgress = lastEmittedProgress,
                        currentProgress = currentProgress
                    )
                }
            )

            // Text
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Equality is exact: the completed string appears only at 100.0f, and 99.99f still
                // shows the in-progress string.
                val indicatorText = stringResource(
                    if (progress.value == 100.0f)
                        R.string.ob_loader_growth_completed_indicator
                    else
                        R.string.ob_loader_growth_progress_indicator
                )
                // The typography local follows the same rule as the colors: if it is missing or
                // has the wrong type, composition throws.
                val extendedTypography: ExtendedTypography =
                    LocalExtendedTypography.current as? ExtendedTypography
                        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                val textStyleProvider = TextStyleMapper.map(extendedTypography.caption)
                // This reads the same composition local as extendedColors above, so both resolve
                // to the instance provided at this point.
                val extendedColors2: ExtendedColors =
                    LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

                // weight(1f) makes the caption fill the row width that remains after the
                // unweighted AnimatedContent is measured, which pushes that content to the end.
                // The AnimatedContent animates only when the completed flag flips, because its
                // content ignores the target state and always shows LoaderProgressContent2.
                Text(
                    text = indicatorText,
                    modifier = Modifier.weight(1.0f),
                    color = extendedColors2.foregroundPrimary,
                    style = textStyleProvider
                )

                // Animated content
                AnimatedContent(
                    targetState = (progress.value == 100.0f),
                    content = {
                        LoaderProgressContent2(progress)
                    }
                )
            }

            // The bar fills with foregroundPrimary over a backgroundNeutral track, and a missing
            // theme fails the same way as above.
            val primaryColor = (LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                .foregroundPrimary
            val secondaryColor = (LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"))
                .backgroundNeutral
            // In lambda form, progress is read when the indicator draws rather than during
            // composition. Below, the question content is shown only while progress is exactly
            // 49.0f.
            LinearProgressIndicator(
                progress = { ClickHandler(progress, 1).invoke() },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = primaryColor,
                trackColor = secondaryColor,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = ScheduleReminderRequest.stopIndicator
            )

            // AnimatedVisibility
            AnimatedVisibility(
                visible = (progress.value == 49.0f),
                content = {
                    LoaderQuestionContent(currentProgress)
                }
            )
        }
    }
}
