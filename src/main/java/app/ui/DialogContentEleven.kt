/*
 * Renders quiz answer feedback inside a caller's ConstraintLayout: a tinted scrim box stretched
 * over a scrollable column that holds a result heading, the correct answer when the chosen one was
 * wrong, the explanation and a next button. Content looks up the question at answerIndex, compares
 * its correct and selected answer ids, and picks the colors, icon and texts from that single flag.
 * It resets the shared constraint scope before creating refs. After composing, it calls
 * onSideEffect if the scope's helper hash changed, so the caller can measure again. feedbackState
 * is written on every composition of Content.
 */
package app.ui

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.text.LockedScaleTextMaxScale
import app.flow2.TextStyleMapper
import modifiers.BorderModifiers
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.lesson2.QuestionItem
import widget.buttons.ButtonPrimary
import widget.buttons.AppButtonColors
import com.lanrilio.R

/**
 * Holds no state of its own, since every input is passed in; Content must run within the
 * composition of the ConstraintLayout that owns constraintScope.
 */
class DialogContentEleven(
    private val feedbackState: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onSideEffect: () -> Unit,
    private val answers: List<QuestionItem>,
    private val answerIndex: Int,
    private val highlighted: Boolean,
    private val onNextClick: (Unit) -> Unit,
) {
    @Composable
    fun Content() {
        // Signal that the constraint content was recomposed
        feedbackState.value = Unit
        // Read before reset so it can be compared, at the end of Content, with the value after
        // both children are constrained.
        val helpersHashCode = constraintScope.helpersHashCode
        // Clears the scope so that createRefs below starts from a fresh set of references on each
        // recomposition.
        constraintScope.reset()
        
        // getOrNull yields null for an index out of range, for example answerIndex 5 with three
        // answers, and a null question is treated as incorrect.
        val question = answers.getOrNull(answerIndex)
        // Equality compares the ids directly, so when the question exists and both ids are null,
        // the answer counts as correct.
        val isCorrect = question != null && question.correctAnswerId == question.selectedAnswerId

        // Alpha 0.2 keeps the scrim translucent over whatever lies beneath the layout.
        val scrimColor = (if (isCorrect) Color(0xFF22967F) else Color(0xFFEB4235))
            .copy(alpha = 0.2f)

        val (scrimRef, columnRef) = constraintScope.createRefs()
        Box(
            modifier =
                with(constraintScope) {
                    Modifier
                        .constrainAs(scrimRef) {
                            // The scrim is tied to the column's top and bottom rather than the
                            // parent's, so with fillToConstraints it covers exactly the column's
                            // height and the parent's full width.
                            top.linkTo(columnRef.top)
                            bottom.linkTo(columnRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                }
                    .background(scrimColor),
        )

        Column(
            modifier = with(constraintScope) {
                Modifier
                    .constrainAs(columnRef) {
                        // Pinned to all four parent edges and sized with fillToConstraints, the
                        // column gets a bounded height, so verticalScroll scrolls when the content
                        // is taller than the parent.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    }
            }
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Throws during composition unless the theme provides ExtendedColors. Any other
            // ExtendedColors type fails here too.
            val colors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                )
            // highlighted takes precedence over the result, so the text is white even for an
            // incorrect answer.
            val contentColor = when {
                highlighted -> colors.staticWhite
                isCorrect -> colors.successSolid1000
                else -> colors.errorSolid1000
            }
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
                )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // RoundedCornerShape(50) rounds each corner by 50 percent, which turns the 24dp
                // box into a circle behind the 16dp icon.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            if (isCorrect) colors.successSolid800 else colors.errorSolid800,
                            RoundedCornerShape(50),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // With no content description, accessibility services skip the icon, and the
                    // heading text beside it carries the result.
                    Icon(
                        painter = painterResource(id = if (isCorrect) R.drawable.ic_check else R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colors.staticWhite,
                    )
                }

                val headingText = if (isCorrect) {
                    stringResource(R.string.quiz_correct_answer_heading)
                } else {
                    stringResource(R.string.quiz_incorrect_answer_heading)
                }

                LockedScaleTextMaxScale(
                    text = headingText,
                    style = typography.titleSmall,
                    color = contentColor,
                    modifier = Modifier.padding(start = 8.dp),
                )
            }

            // Also runs when question is null, because isCorrect is false in that case.
            if (!isCorrect) {
                // find takes the first answer whose id matches; if none matches or question is
                // null, an empty string is formatted into the message.
                val correctContent = question?.answers
                    ?.find { it.answerId == question?.correctAnswerId }
                    ?.content ?: ""
                val messageText = stringResource(R.string.quiz_correct_answer_text, correctContent)
                
                LockedScaleTextMaxScale(
                    text = messageText,
                    modifier = Modifier.padding(top = 12.dp),
                    style = TextStyleMapper.map(typography.bodyLarge),
                    color = contentColor,
                )
            }

            // The explanation text is always composed, and it is empty when the question or its
            // explanation is missing.
            val explanationText = question?.explanation ?: ""
            LockedScaleTextMaxScale(
                text = explanationText,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                style = TextStyleMapper.map(typography.bodyMedium),
                color = contentColor,
            )

            // onNextClick takes a Unit parameter, so the click lambda passes Unit explicitly.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_next),
                onClick = { onNextClick(Unit) },
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(top = 20.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                colors = AppButtonColors.tertiaryButtonColors(),
            )
        }

        // Request a new measure pass when the constraint helpers changed during composition
        if (constraintScope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onSideEffect after this composition is applied, not while
            // composition is still in progress.
            androidx.compose.runtime.SideEffect(onSideEffect)
        }
    }
}
