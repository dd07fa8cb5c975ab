/*
 * Shows an onboarding question with two answer buttons below a short vertical stroke, as content
 * inside an animated visibility transition. Texts come from string resources and colours come from
 * the theme's extended tokens. The only output is the caller's MutableState. Both buttons write
 * false to it, so the caller learns that an answer was given but not which one.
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R

/**
 * Loader question view: a short vertical drip above a footer question card
 * with two answer buttons.
 */
@Composable
internal fun AnimatedVisibilityScope.LoaderQuestionsContent(state: MutableState<Boolean>) {
    // The column centres its children horizontally, which places the 2dp-wide drip in the middle
    // while the card fills the full width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Vertical drip: four 2dp-wide segments, the first and last 4dp tall,
        // the middle ones 8dp tall.
        repeat(4) { i ->
            val topPad = if (i == 0) 12.dp else 4.dp
            // Traced through the loop: i=0 gives 12dp padding and 4dp height, i=1 and i=2 give 4dp
            // and 8dp, and i=3 gives 4dp and 4dp. The drip takes 48dp in total before the card's
            // own 12dp top gap.
            val segmentHeight = if (i == 0 || i == 3) 4.dp else 8.dp
            // Padding comes before width and height, so the gap sits outside the segment and the
            // background covers only the 2dp-wide bar. A 12dp corner on a bar that narrow is
            // clamped, giving rounded ends.
            Box(
                modifier =
                    Modifier
                        .padding(top = topPad)
                        .width(2.dp)
                        .height(segmentHeight)
                        .background(MaterialTheme.colorScheme.extendedColors.strokeSecondary, RoundedCornerShape(12.dp)),
            )
        }
        // Footer card: 1dp border with 16dp corners.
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
            // The footnote is a small label in the tertiary foreground colour that sits above the
            // question.
            Text(
                text = stringResource(R.string.ob_loader_question_footnote),
                style = MaterialTheme.typography.extendedTypography.overline.toTextStyle(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
            )
            // The question text sits 4dp below the footnote in the primary foreground colour.
            Text(
                text = stringResource(R.string.ob_loader_question_3),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.extendedTypography.titleSmall,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            )
            // The row gives its width to the two weighted buttons after the fixed spacer is
            // removed.
            Row(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // With weight(1f) on both buttons and a 16dp spacer, the buttons split the rest
                // equally. A 328dp row gives (328-16)/2 = 156dp each. heightIn sets only a 36dp
                // minimum, so taller content can grow the button.
                Button(
                    onClick = { state.value = false },
                    modifier = Modifier.heightIn(min = 36.dp).weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackground,
                            contentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForeground,
                            disabledContainerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackgroundDisabled,
                            disabledContentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForegroundDisabled,
                        ),
                ) {
                    // maxLines = 1 keeps the label on one line. With Text's default overflow, a
                    // longer label is clipped rather than wrapped.
                    Text(text = stringResource(R.string.ob_loader_option_4_option_1), maxLines = 1)
                }
                // This fixed gap is subtracted before the weighted widths are computed.
                Spacer(modifier = Modifier.width(16.dp))
                // The second button has the same shape, colours and click action as the first, so
                // only its label tells them apart.
                Button(
                    onClick = { state.value = false },
                    modifier = Modifier.heightIn(min = 36.dp).weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackground,
                            contentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForeground,
                            disabledContainerColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryBackgroundDisabled,
                            disabledContentColor = MaterialTheme.colorScheme.extendedColors.buttonTertiaryForegroundDisabled,
                        ),
                ) {
                    // The second answer label has the same one-line limit as the first.
                    Text(text = stringResource(R.string.ob_loader_option_4_option_2), maxLines = 1)
                }
            }
        }
    }
}
