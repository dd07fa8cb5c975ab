/*
 * Builds the Compose pieces of a journal onboarding flow: a segmented progress bar, a text overlay
 * chosen by a tab index, and an entry point that wraps JournalOnBoardingScreen in AppScaffold.
 * ProgressBar and ContentOverlay take plain integers, so the caller must keep selectedProgress and
 * tabState in step. JournalOnBoardingContent gives the screen an error callback that posts to
 * FeedbackStore from a coroutine scope tied to this composition.
 */
package app.ui.flow

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation3.LocalNavController
import app.text.LockedScaleText
import app.text.LockedScaleTextMaxScale
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.TextStyleMapper
import app.journal.model.JournalQuestion
import app.ui.modifier.withOptionalBorder
import app.ui.widget.AppScaffold
import com.lanrilio.R
import kotlinx.coroutines.launch
import app.shape.ButtonLabel
import feedback.FeedbackStore

@Composable
fun ProgressBar(
    selectedProgress: Int,
    modifier: Modifier,
    progressSteps: Int
) {
    // The same 4dp value sets the row height and is passed as the width to withOptionalBorder for
    // both layers of every segment.
    val progressBarHeight = 4.dp

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(progressBarHeight),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // One segment per step; with progressSteps = 3 and selectedProgress = 1, indices 0 and 1
        // are filled and 2 is not, a negative selectedProgress fills none, and zero steps leaves
        // an empty row.
        repeat(progressSteps) { index ->
            val extendedColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors
            val borderBrush = extendedColors.staticWhite
            // The comparison uses <=, so the segment at selectedProgress itself counts as filled,
            // not only those before it.
            val filled = index <= selectedProgress
            // weight(1f) splits the row width evenly among all segments after the 4dp gaps, and
            // this outer layer is drawn with staticWhite at 0.2 alpha as the unfilled track.
            Box(
                modifier = withOptionalBorder(
                    width = progressBarHeight,
                    brush = extendedColors.staticWhite.copy(alpha = 0.2f),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) 
            ) {
                // animateFloatAsState eases alpha between 0 and 1 whenever filled flips, so
                // segments fade in or out instead of switching at once.
                val animatedAlpha by animateFloatAsState(targetValue = if (filled) 1f else 0f)
                
                // The inner layer fills the outer box with full staticWhite and is shown only as
                // far as animatedAlpha allows.
                Box(
                    modifier = withOptionalBorder(
                        width = progressBarHeight,
                        brush = borderBrush,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(animatedAlpha)
                    )
                )
            }
        }
    }
}

@Composable
fun ContentOverlay(modifier: Modifier, tabState: Int) {
    val extendedTypography: ExtendedTypography = MaterialTheme.typography.extendedTypography
    val extendedColors: ExtendedColors = MaterialTheme.colorScheme.extendedColors

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Only 0 and 1 are matched explicitly; every other value, including negatives or anything
        // past 2, shows the third heading.
        when (tabState) {
            0 -> LockedScaleTextMaxScale(
                text = stringResource(R.string.Journaling_on1_heading),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                maxScale = 1f,
                style = extendedTypography.titleSmall,
                color = extendedColors.staticWhite,
                textAlign = TextAlign.Start
            )

            1 -> Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LockedScaleTextMaxScale(
                    text = stringResource(R.string.Journaling_on2_heading),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    maxScale = 1f,
                    style = extendedTypography.titleSmall,
                    color = extendedColors.staticWhite,
                    textAlign = TextAlign.Start
                )
                // The description alone goes through LockedScaleText with a style mapped by
                // TextStyleMapper, and gets top padding to sit 16dp below the heading.
                LockedScaleText(
                    text = stringResource(R.string.Journaling_on2_description),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    style = TextStyleMapper.map(extendedTypography.bodyMedium),
                    color = extendedColors.staticWhite,
                    textAlign = TextAlign.Start
                )
            }

            else -> LockedScaleTextMaxScale(
                text = stringResource(R.string.Journaling_on3_heading),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                maxScale = 1f,
                style = extendedTypography.titleSmall,
                color = extendedColors.staticWhite,
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Composable
fun JournalOnBoardingContent(question: JournalQuestion?) {
    // rememberCoroutineScope gives a scope that is cancelled when this composable leaves the
    // composition, so pending error launches end with it.
    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavController.current

    AppScaffold (
        showFullscreenProgress = false,
    ) {
        JournalOnBoardingScreen(
            question = question,
            onDisplayErrorToast = { errorTextResId: Int ->
                coroutineScope.launch {
                    // The resource id is wrapped in ButtonLabel before reaching
                    // FeedbackStore.showError, and launch lets the callback return at once to the
                    // screen.
                    FeedbackStore.showError(ButtonLabel(errorTextResId))
                }
            }
        )
    }
}
