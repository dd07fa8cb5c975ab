/*
 * Draws a connector of four thin stroke-colored bars above a bordered card, and the card holds a
 * footnote, a question and two equal-width answer buttons. The class is a ThreeArgFunction whose
 * invoke passes p2 and p3 to composeWith along with the column body, and it never reads p1. Both
 * buttons build their click actions from the same visibleState held by the instance, one with 2
 * and one with 3. Each theme lookup throws IllegalStateException through error() when the
 * composition local is not an ExtendedColors or ExtendedTypography, including when it is null.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.TextStyleMapper
import app.ui.compose.composeWith
import functions.ThreeArgFunction
import app.theme.ExtendedColors
import app.theme.ExtendedTypography

class LoaderQuestionContent(
    val visibleState: MutableState<Float>,
) : ThreeArgFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = composeWith(p2, p3) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The range 0..3 yields four bars 2dp wide. Their top paddings are 12, 4, 4 and 4dp
            // and their heights are 4, 8, 8 and 4dp, so the connector takes 24 + 24 = 48dp of
            // height.
            for (i in 0..3) {
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                val topPad = if (i == 0) 12.dp else 4.dp
                // Only the first and last bars (i == 0 or 3) are half the height of the two middle
                // ones.
                val segmentHeight = if (i == 0 || i == 3) 4.dp else 8.dp
                Box(
                    modifier =
                    Modifier
                        .padding(start = 0.dp, top = topPad, end = 0.dp, bottom = 0.dp)
                        .width(2.dp)
                        .height(segmentHeight)
                        .background(
                            color = extendedColors.strokePrimary,
                            shape = RoundedCornerShape(12.dp),
                        ),
                )
            }
            // cardSpacing serves as the card's corner radius, its inner padding, the gap above the
            // button row and the spacer between the buttons. Changing it therefore moves all four
            // at once.
            val cardTopPad = 12.dp
            val cardSpacing = 16.dp
            MaterialTheme.colorScheme
            val extendedColors2 = LocalExtendedColors.current as? ExtendedColors
                ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            // Modifier order matters here. The first padding puts 12dp outside the border below
            // the connector. The border is then drawn at that inset, and the last padding moves
            // the content 16dp inside the border. Swapping them would put the border in a
            // different place.
            Column(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = cardTopPad,
                        end = 0.dp,
                        bottom = 0.dp,
                    )
                    .fillMaxWidth()
                    .border(1.dp, extendedColors2.strokePrimary, RoundedCornerShape(cardSpacing))
                    .padding(cardSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                MaterialTheme.typography
                val footnoteTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                // The footnote uses the tertiary foreground color and the overline style, run
                // through TextStyleMapper.map. The question below passes titleSmall directly,
                // without that mapping.
                Text(
                    text = stringResource(R.string.ob_loader_question_footnote),
                    color = extendedColors2.foregroundTertiary,
                    style = TextStyleMapper.map(footnoteTypography.overline),
                )
                MaterialTheme.typography
                val questionTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                Text(
                    text = stringResource(R.string.ob_loader_question_2),
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 4.dp,
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                    color = extendedColors2.foregroundPrimary,
                    style = questionTypography.titleSmall,
                )
                // The row spans the card's full inner width, and the gap above it equals the card
                // padding (cardSpacing).
                Row(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = cardSpacing,
                            end = 0.dp,
                            bottom = 0.dp,
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    val firstButtonCorner = 12.dp
                    MaterialTheme.colorScheme
                    val extendedColors3 = LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    // remember with no keys keeps the same LoaderStateAction object across
                    // recompositions of this call site. weight(1f) on both buttons splits the
                    // width left after the 16dp spacer evenly between them. heightIn sets only a
                    // 36dp minimum, so longer answer content can make a button taller.
                    Button(
                        onClick = remember { LoaderStateAction(visibleState, 2) },
                        modifier = Modifier
                            .heightIn(min = 36.dp)
                            .weight(1.0f),
                        shape = RoundedCornerShape(firstButtonCorner),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = extendedColors3.buttonTertiaryBackground,
                            contentColor = extendedColors3.buttonTertiaryForeground,
                            disabledContainerColor = extendedColors3.buttonTertiaryBackgroundDisabled,
                            disabledContentColor = extendedColors3.buttonTertiaryForegroundDisabled,
                        ),
                        content = ProgressComposables.firstAnswerContent,
                    )
                    // The spacer is fixed, so each button gets (row width - 16dp) / 2. For a 300dp
                    // row that is 142dp each.
                    Spacer(modifier = Modifier.width(cardSpacing))
                    val secondButtonCorner = 12.dp
                    MaterialTheme.colorScheme
                    val extendedColors4 = LocalExtendedColors.current as? ExtendedColors
                        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    // This button matches the first in size, shape and tertiary colors. It differs
                    // only in the number passed to LoaderStateAction and in its content.
                    Button(
                        onClick = remember { LoaderStateAction(visibleState, 3) },
                        modifier = Modifier
                            .heightIn(min = 36.dp)
                            .weight(1.0f),
                        shape = RoundedCornerShape(secondButtonCorner),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = extendedColors4.buttonTertiaryBackground,
                            contentColor = extendedColors4.buttonTertiaryForeground,
                            disabledContainerColor = extendedColors4.buttonTertiaryBackgroundDisabled,
                            disabledContentColor = extendedColors4.buttonTertiaryForegroundDisabled,
                        ),
                        content = ProgressComposables.secondAnswerContent,
                    )
                }
            }
        }
    }
}
