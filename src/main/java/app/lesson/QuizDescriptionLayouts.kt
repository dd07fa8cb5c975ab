/*
 * Builds the explanation panel shown for a quiz question: a heading that depends on whether the
 * selected answer was the correct one, the question's explanation text, and a button that pops the
 * back stack. Colors and typography come from composition locals, and composition fails if the
 * expected theme types are not provided.
 */
@file:JvmName("QuizDescriptionLayouts")

package app.lesson

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.lesson2.QuestionItem
import app.navigation3.LocalNavController
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

@Composable
fun Content(question: QuestionItem) {
    val navController = LocalNavController.current
    // When the ids differ the heading names the correct answer, e.g. correct 3 and selected 5
    // finds answer 3 and formats its content into the string; if no answer carries the correct id
    // the heading is empty.
    val title = if (question.correctAnswerId != question.selectedAnswerId) {
        val correctAnswer = question.answers.find { it.answerId == question.correctAnswerId }
        if (correctAnswer != null) {
            stringResource(id = R.string.quiz_correct_answer_text, correctAnswer.content)
        } else {
            ""
        }
    } else {
        stringResource(id = R.string.quiz_correct_answer_heading)
    }
    // The as? cast followed by error turns a missing or differently typed provider into an
    // IllegalStateException with a hint, rather than a failure further on.
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // Vertical scrolling lets a long explanation run past the screen while the button stays
    // reachable at the end.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(extendedColors.backgroundPrimary)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = title,
            textAlign = TextAlign.Start,
            color = extendedColors.foregroundPrimary,
            style = extendedTypography.titleMedium,
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = question.explanation,
            textAlign = TextAlign.Start,
            color = extendedColors.foregroundPrimary,
            style = TextStyleMapper.map(extendedTypography.bodyMedium),
        )
        ButtonPrimary(
            text = ButtonLabel(R.string.action_got_it),
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                .fillMaxWidth(),
        )
    }
}
