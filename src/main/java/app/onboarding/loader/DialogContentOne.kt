/*
 * Shows a yes/no question card under a short dashed connector, as the content of an
 * AnimatedVisibility block. The caller passes in a MutableState<Boolean>. Tapping the first button
 * writes false into it and tapping the second writes true, so whatever observes that state can
 * react. Nothing here reads the state, so the card looks the same before and after an answer.
 */
package app.onboarding.loader

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import modifiers.BorderModifiers
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors.secondaryButtonColors
import com.lanrilio.R

/**
 * The caller creates and keeps answerState. This instance holds the same object for its whole life
 * and only assigns to it, so a screen observing the state sees each tap.
 */
class DialogContentOne(
    private val answerState: MutableState<Boolean>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(receiver: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Draws four 2.dp-wide rounded segments with gaps between them, forming a dashed line
            // down to the card. Segment 0 has a 12.dp top gap and is 4.dp tall. Segments 1 and 2
            // have 4.dp gaps and are 8.dp tall. Segment 3 has a 4.dp gap and is 4.dp tall, giving
            // 48.dp in all. The Boxes have no content, so the modifier alone sets the size of each
            // one.
            repeat(4) {
                Box(
                    BorderModifiers.roundedBackground(
                        12,
                        Modifier
                            .padding(top = if (it == 0) 12.dp else 4.dp)
                            .width(2.dp)
                            .height(if (it != 0 && it != 3) 8.dp else 4.dp),
                        MaterialTheme.colorScheme.extendedColors.strokeSecondary
                    )
                )
            }
            // The 12.dp top padding goes into the modifier handed to w8_2.g. The 16.dp padding is
            // chained onto what that call returns, so it is applied after that call's modifiers
            // and spaces the texts and buttons in from them.
            Column(
                w8_2.g(
                    16f,
                    Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(),
                    1.dp,
                    MaterialTheme.colorScheme.extendedColors.strokePrimary
                )
                    .padding(16.dp),
                Arrangement.Top,
                Alignment.Start
            ) {
                Text(
                    stringResource(R.string.ob_loader_question_footnote),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                    style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption)
                )
                Text(
                    stringResource(R.string.ob_loader_question_2),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleXSmall
                )
                Row(
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    Arrangement.Start,
                    Alignment.Top
                ) {
                    // remember keeps one click lambda across recompositions. It captures
                    // answerState, which never changes for this instance, so the cached lambda
                    // never goes stale. Tapping this button stores false.
                    ButtonPrimary(
                        text = ButtonLabel(R.string.ob_loader_question_answer_n),
                        onClick = remember {
                            {
                                answerState.value = false
                            }
                        },
                        modifier = Modifier
                            .heightIn(min = 36.dp)
                            .weight(1f),
                        radius = 36.dp,
                        textStyle = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
                        colors = secondaryButtonColors()
                    )
                    // Both buttons take weight 1f, so they split the row width left after this
                    // 16.dp spacer equally. On a 300.dp row, each gets 142.dp.
                    Spacer(Modifier.width(16.dp))
                    ButtonPrimary(
                        text = ButtonLabel(R.string.ob_loader_question_answer_y),
                        onClick = remember {
                            {
                                answerState.value = true
                            }
                        },
                        modifier = Modifier
                            .heightIn(min = 36.dp)
                            .weight(1f),
                        radius = 36.dp,
                        textStyle = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
                        colors = secondaryButtonColors()
                    )
                }
            }
        }
    }
}
