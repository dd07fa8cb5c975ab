/*
 * Shows an inline question during onboarding loading: four short vertical segments, then a
 * bordered card with a footnote, the question text and two equal-width answer buttons. The class
 * is the content lambda of an AnimatedVisibility, so the caller decides when it appears and
 * disappears. Its only output is the writes to selectedAnswer, which the caller owns and reads.
 * Tapping a button only sets that value. Nothing here hides the block or blocks a second tap, so
 * tapping the other button later overwrites the earlier answer. Every theme lookup throws
 * IllegalStateException when LocalExtendedColors or LocalExtendedTypography holds the wrong type.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors
import com.lanrilio.R
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import modifiers.BorderModifiers
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography

/**
 * Content for an AnimatedVisibility block. It writes the answer into selectedAnswer: "no" stores
 * 1 and "yes" stores 0, so null stays for no answer at all.
 */
class LoaderV3Questions(val selectedAnswer: MutableState<Int?>) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Children are centered horizontally, which places the 2dp segments in the middle; the
        // card fills the full width.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Short vertical segments above the question card
            for (i in 0 until 4) {
                // Tracing the loop: i=0 gets 12dp top and 4dp height, i=1 and i=2 get 4dp top and
                // 8dp height, and i=3 gets 4dp top and 4dp height. The stack therefore spans 48dp,
                // with short caps at both ends.
                val segmentModifier = Modifier
                    .padding(top = if (i == 0) 12.dp else 4.dp)
                    .width(2.dp)
                    .height(if (i != 0 && i != 3) 8.dp else 4.dp)
                MaterialTheme.colorScheme
                // The cast fails, and composition throws, if the local holds no ExtendedColors. The
                // same applies to every colors and typography lookup below.
                val segmentColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                // Each segment is drawn in the secondary stroke color, while the card border below
                // uses the primary stroke color.
                Box(BorderModifiers.roundedBackground(12, segmentModifier, segmentColors.strokeSecondary))
            }
            // The card starts 12dp below the last segment.
            val cardModifier = Modifier.padding(top = 12.dp).fillMaxWidth()
            val borderWidth = 1.dp
            MaterialTheme.colorScheme
            val cardColors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            // The width goes in as its raw Float (1f), and the stroke color as its packed ULong
            // reinterpreted as a Long. The 16dp padding is chained after, so it insets the card's
            // content.
            Column(
                modifier = w8_2.g(16f, cardModifier, borderWidth.value, cardColors.strokePrimary.value.toLong())
                    .padding(16.dp)
            ) {
                val footnote = stringResource(R.string.ob_loader_question_footnote)
                MaterialTheme.typography
                val footnoteTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                // The footnote's caption style goes through TextStyleMapper, while the question's
                // bodyMedium at 147 is passed as it is.
                val footnoteStyle = TextStyleMapper.map(footnoteTypography.caption)
                MaterialTheme.colorScheme
                val footnoteColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                Text(
                    text = footnote,
                    color = footnoteColors.foregroundSecondary,
                    style = footnoteStyle
                )
                val questionModifier = Modifier.padding(top = 4.dp)
                val question = stringResource(R.string.ob_loader_question_1)
                MaterialTheme.typography
                val questionTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                val questionStyle = questionTypography.bodyMedium
                MaterialTheme.colorScheme
                val questionColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                Text(
                    text = question,
                    modifier = questionModifier,
                    color = questionColors.foregroundPrimary,
                    style = questionStyle
                )
                // The answer row sits 16dp below the question.
                Row(modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
                    // Both buttons carry weight(1f), so they split the width left after the 16dp
                    // spacer. In a 328dp row each gets 156dp. heightIn keeps the button at least
                    // 36dp tall even if the passed height is smaller.
                    val noModifier = Modifier.heightIn(min = 36.dp).weight(1f)
                    val noHeight = 36.dp
                    MaterialTheme.typography
                    val noTypography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    val noStyle = TextStyleMapper.map(noTypography.caption)
                    val noLabel = ButtonLabel(R.string.ob_loader_question_answer_n)
                    // Both buttons use the same secondary colors and caption style, so the answers
                    // look alike.
                    val noColors = AppButtonColors.secondaryButtonColors()
                    // In a left-to-right layout the "no" button comes first, and its tap stores 1.
                    ButtonPrimary.Gradient4StopPink(
                        noLabel,
                        { selectedAnswer.value = 1 },
                        noModifier,
                        noHeight,
                        textStyle = noStyle,
                        colors = noColors
                    )
                    Spacer(Modifier.width(16.dp))
                    val yesModifier = Modifier.heightIn(min = 36.dp).weight(1f)
                    val yesColors = AppButtonColors.secondaryButtonColors()
                    val yesHeight = 36.dp
                    MaterialTheme.typography
                    val yesTypography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    val yesStyle = TextStyleMapper.map(yesTypography.caption)
                    val yesLabel = ButtonLabel(R.string.ob_loader_question_answer_y)
                    // The "yes" button on the right stores 0, the value the caller reads as a yes.
                    ButtonPrimary.Gradient4StopPink(
                        yesLabel,
                        { selectedAnswer.value = 0 },
                        yesModifier,
                        yesHeight,
                        textStyle = yesStyle,
                        colors = yesColors
                    )
                }
            }
        }
    }
}
