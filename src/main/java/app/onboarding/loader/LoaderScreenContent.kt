/*
 * Builds the onboarding loader's question card as a composable lambda that must run inside an
 * AnimatedVisibility content slot, because its receiver is AnimatedVisibilityScope. Colors and
 * typography come from the extended theme through two private extension properties, so the content
 * fails at composition when no extended theme is provided above it. The layout is a short dashed
 * connector followed by a bordered card with a footnote, a question and two equal-width answer
 * buttons. Both buttons share the caller's MutableState and differ only in the answer index, 0 or
 * 1, handed to LoaderAnswerAction, and in the content taken from ProgressComposables.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

// Colors provided by the extended theme; fails when no extended theme wraps the content.
private val ColorScheme.extendedColors: ExtendedColors
    /**
     * The safe cast turns a missing or differently typed local into null, which the elvis operator
     * turns into the exception. ReadOnlyComposable fits because the getter only reads a
     * composition local.
     */
    @Composable
    @ReadOnlyComposable
    get() =
        LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

// Typography provided by the extended theme; fails when no extended theme wraps the content.
private val Typography.extendedTypography: ExtendedTypography
    /**
     * Same lookup as the colors property, against the typography local.
     */
    @Composable
    @ReadOnlyComposable
    get() =
        LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException(
                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

/**
 * This is a plain function that returns the composable lambda rather than composing anything
 * itself. The scope receiver is not used inside the lambda.
 */
fun LoaderScreenContent(state: MutableState<Boolean>): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Dashed connector line: short dashes at both ends, longer ones in between
        repeat(4) { index ->
            val height = if (index == 0 || index == 3) 4 else 8
            // Traced over the four passes: index 0 is 12dp top padding with 4dp height, indices 1
            // and 2 are 4dp with 8dp, and index 3 is 4dp with 4dp, so the connector spans 48dp in
            // total.
            Box(
                modifier =
                    Modifier
                        .padding(top = if (index == 0) 12.dp else 4.dp)
                        .width(2.dp)
                        .height(height.dp)
                        .background(
                            MaterialTheme.colorScheme.extendedColors.strokeSecondary,
                            RoundedCornerShape(12.dp),
                        ),
            )
        }
        // Modifier order matters here: the first padding spaces the card from the connector, the
        // border is drawn around the full width, and the second padding is applied inside the
        // border, keeping the text 16dp from the stroke.
        Column(
            modifier =
                Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(16.dp))
                    .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The overline style is passed through TextStyleMapper.map before use, while the title
            // style below is used directly.
            Text(
                text = stringResource(R.string.ob_loader_question_footnote),
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.overline),
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
            )
            Text(
                text = stringResource(R.string.ob_loader_question_1),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.extendedTypography.titleSmall,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            )
            // The row fills the card's width so the weighted buttons can split it.
            Row(
                modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on both buttons with the fixed spacer between them gives each button
                // half of the width that remains after the 16dp gap. heightIn sets only a minimum,
                // so longer content can make the button taller. This button reports answer index
                // 0.
                Button(
                    onClick = LoaderAnswerAction(state, 0),
                    modifier =
                        Modifier
                            .heightIn(min = 36.dp)
                            .weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackground,
                            contentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForeground,
                            disabledContainerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackgroundDisabled,
                            disabledContentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForegroundDisabled,
                        ),
                    content = ProgressComposables.firstAnswerContent,
                )
                // The spacer is not weighted, so its 16dp is taken out before the buttons share
                // the rest.
                Spacer(modifier = Modifier.width(16.dp))
                // The styling repeats the first button's exactly, and only the answer index 1 and
                // the content differ, so a change to the button look must be made in both places.
                Button(
                    onClick = LoaderAnswerAction(state, 1),
                    modifier =
                        Modifier
                            .heightIn(min = 36.dp)
                            .weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackground,
                            contentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForeground,
                            disabledContainerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackgroundDisabled,
                            disabledContentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForegroundDisabled,
                        ),
                    content = ProgressComposables.secondAnswerContent,
                )
            }
        }
    }
}
