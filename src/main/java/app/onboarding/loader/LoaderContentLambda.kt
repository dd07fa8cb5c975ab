/*
 * Draws the loader content: a divider, a label with an animated status, a linear progress bar and
 * a clipboard action. A single Animatable on a 0–100 scale drives it. A LaunchedEffect restarts
 * the progress animation whenever the target or step state changes. The label, the status, the bar
 * and the clipboard action's visibility read progress.value, so they recompose while the animation
 * runs. Theme colors and typography come from two private lookups that fail fast when the extended
 * theme is missing.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import kotlin.jvm.functions.Function3 as ThreeArgFunction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors
import com.lanrilio.R

/**
 * Has the function shape of AnimatedVisibility content, with AnimatedVisibilityScope as the first
 * argument. The caller owns the four states, and animateLoaderProgress also uses them.
 */
internal class LoaderContentLambda(
    private val progress: Animatable<Float, *>,
    private val targetProgress: MutableState<Float>,
    private val stepState: MutableState<Float>,
    private val completedState: MutableState<Float>
) : ThreeArgFunction<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        intValue: Int
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(color = extendedColors().strokePrimary)

            // Changing either key cancels the running animation and starts a new one.
            // targetProgress serves only as a key here; it is not passed to animateLoaderProgress.
            LaunchedEffect(targetProgress.value, stepState.value) {
                animateLoaderProgress(progress, completedState, stepState)
            }

            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label changes only when progress is exactly 100f, so a value of 99.9f still
                // shows the progress text.
                val textRes = if (progress.value == 100f) {
                    R.string.ob_loader_content_completed_indicator
                } else {
                    R.string.ob_loader_content_progress_indicator
                }

                Text(
                    text = stringResource(textRes),
                    modifier = Modifier.weight(1f),
                    color = extendedColors().foregroundPrimary,
                    style = TextStyleMapper.map(extendedTypography().caption)
                )

                // The target is a boolean, so the status animates only when progress reaches or
                // leaves exactly 100f.
                AnimatedContent(targetState = progress.value == 100f) { completed ->
                    ProgressStatus(completed, progress)
                }
            }

            // The indicator expects a fraction, so the 0–100 value is divided by 100; for example,
            // 49f becomes 0.49. A zero gap and an empty stop indicator leave the bar as one
            // rounded track.
            LinearProgressIndicator(
                progress = { progress.value / 100f },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = extendedColors().foregroundPrimary,
                trackColor = extendedColors().backgroundNeutral,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )

            // This is shown only while progress equals exactly 49f; any other value, such as
            // 48.9f, hides it.
            AnimatedVisibility(progress.value == 49f) {
                ClipboardAction(stepState)
            }
        }
    }
}

// Extended colors must be provided by the ExtendedMaterialTheme.
@Composable
private fun extendedColors(): ExtendedColors {
    MaterialTheme.colorScheme
    // The safe cast yields null for a missing or mismatched value, which then throws an
    // IllegalStateException that names the expected class.
    return LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
}

// Extended typography must be provided by the ExtendedMaterialTheme.
@Composable
private fun extendedTypography(): ExtendedTypography {
    MaterialTheme.typography
    // The same fail-fast lookup as for colors.
    return LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
}
