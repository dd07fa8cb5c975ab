/*
 * Draws the screen shown when a lesson ends, and separately reports that ending to analytics. The
 * composable reads colours and type styles from composition locals and picks one of two layouts
 * from isOnboardingContext. It keeps no state of its own; every button and the system back only
 * call one of the two callbacks it is given. The AnalyticsTracker extension is independent of the
 * UI: it sends a single event whose parameters are copied from the screen's arguments.
 */
package ui.lesson.completed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics3.AnalyticsTracker
import app.journal.model.JournalQuestion
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The completed-lesson screen: after the first (onboarding) lesson only the finish note and its
 * button; otherwise the day's reflection question, if there is one, with a button to write it in
 * the journal, and Continue. Back does what the main button does.
 */
@Composable
fun CompletedLessonContent(
    isOnboardingContext: Boolean,
    initialJournalQuestion: JournalQuestion?,
    onContinue: () -> Unit,
    onCreateReflection: () -> Unit,
) {
    // Colours and typography come from the enclosing extended theme, so this screen follows
    // whatever theme wraps it.
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    // System back calls onContinue in both layouts, so leaving by back behaves like the Okay or
    // Continue button and never opens the reflection.
    BackHandler(onBack = onContinue)
    Column(
        Modifier.fillMaxSize().background(colors.backgroundPrimary).statusBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.img_quiz_completed), contentDescription = null)
        // The onboarding branch never reads initialJournalQuestion, so even a non-null question
        // shows no reflection button there.
        if (isOnboardingContext) {
            Text(stringResource(R.string.ob_tutorial_lesson_finish_header), color = colors.foregroundPrimary, style = typography.titleMedium, textAlign = TextAlign.Center)
            Text(stringResource(R.string.ob_tutorial_lesson_finish_text), color = colors.foregroundSecondary, style = typography.bodyLarge, textAlign = TextAlign.Center)
            ButtonPrimary(text = ButtonLabel(R.string.action_okay), onClick = onContinue, modifier = Modifier.fillMaxWidth())
        } else {
            Text(stringResource(R.string.daily_completed), color = colors.foregroundPrimary, style = typography.titleMedium, textAlign = TextAlign.Center)
            // With a null question only the heading and Continue remain, so onCreateReflection can
            // only be reached when a question was passed in.
            if (initialJournalQuestion != null) {
                Text(initialJournalQuestion.question, color = colors.foregroundSecondary, style = typography.bodyLarge, textAlign = TextAlign.Center)
                ButtonPrimary(text = ButtonLabel(R.string.lesson_activity_reflection), onClick = onCreateReflection, modifier = Modifier.fillMaxWidth())
            }
            // Continue comes after the optional question and reflection button, so it is always
            // the last item in the column.
            ButtonPrimary(text = ButtonLabel(R.string.action_continue), onClick = onContinue, modifier = Modifier.fillMaxWidth())
        }
    }
}

/** The lesson's completion, as the completed-lesson screen reports it once it opens. */
fun AnalyticsTracker.trackLessonCompleted(args: CompletedLessonScreen.Args) = logEvent(
    "lesson_enrollment_finished",
    mapOf(
        "lesson_id" to args.lessonId,
        "lesson_title" to args.lessonTitle,
        "module_id" to args.moduleId,
        "module_title" to args.moduleTitle,
    ),
)
