/*
 * Renders one lesson page inside the caller's column as three stacked parts: a header row, a
 * scrolling body that takes the height left over, and a primary button at the bottom. The body
 * branches on the type of state.currentActivity. Prayer and scripture text can be selected, and
 * the selection opens a HighlightPopup whose callbacks are turned into Message2 events. A quiz
 * shows its current question and marks the answers once one is chosen, and a reflection shows its
 * text with a reminder button. The bottom button sends a message worked out from the same
 * activity; when there is none, the button is disabled.
 */
package app.lesson

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.content.model.ScriptureBlock
import androidx.compose.ui.unit.dp
import app.lesson2.LessonCompleted
import app.lesson2.LessonState
import app.lesson2.Message2
import app.lesson2.NextEvent
import app.lesson2.OnAnswerExplanationClicked
import app.lesson2.OnAnswerSelected
import app.lesson2.OnAudioRequested
import app.lesson2.OnCompleted
import app.lesson2.OnQuizCompleted
import app.lesson2.OnTextReceived
import app.lesson2.OnTimeoutReceived
import app.lesson2.OneTimeState
import app.lesson2.PrayerState
import app.lesson2.QuizState
import app.lesson2.ScriptureState
import app.audio.LessonPlayer
import app.audio.playback.PlaybackAction
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.highlights.HighlightMarkup
import app.highlights.HighlightPopup
import app.highlights.HighlightableText
import app.lesson2.BlockNoteClicked
import app.lesson2.BookmarkClicked
import app.lesson2.NoteClicked
import app.lesson2.OnBookmarkClicked
import app.lesson2.UpdateHighlight
import app.lesson2.UpdateHighlightEvent
import app.ui.MatchingHighlightFinder
import app.ui.MatchingHighlightFinder2
import app.ui.MatchingHighlightFinder3
import app.ui.MatchingHighlightFinder4
import com.lanrilio.R
import widget.buttons.BackButton
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText

/**
 * The lesson's current page: a bar with back (which asks the view model before leaving), the
 * lesson title and the page number, then the activity of [LessonState.currentPage] with the
 * button that completes it.
 */
@Composable
fun ColumnScope.LessonBody(state: LessonState, event: (Message2) -> Unit, event2: (PlaybackAction) -> Unit) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        BackButton()
        Text(state.title, modifier = Modifier.weight(1f), color = colors.foregroundPrimary, style = typography.titleXSmall, maxLines = 1)
        // currentPage is zero-based, so one is added for display; on the first of four activities
        // this shows "1/4".
        Text("${state.currentPage + 1}/${state.activities.size}", color = colors.foregroundSecondary, style = typography.caption)
    }
    // weight(1f) gives this column the height between the header row and the button. Because
    // verticalScroll comes before padding, the padding scrolls with the content.
    Column(
        modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val textColor = colors.foregroundPrimary
        // Any activity type other than the four handled here shows nothing, but LessonPlayer below
        // still appears.
        when (val activity = state.currentActivity) {
            is PrayerState -> {
                Text(stringResource(R.string.lesson_activity_prayer), color = textColor, style = typography.titleSmall)
                // The selected passage (start, text) of the prayer, offered to highlight or annotate.
                var selection by remember(activity.activityId) { mutableStateOf<Pair<Int, String>?>(null) }
                // The callback stores whatever HighlightableText reports, so a null selection
                // removes the popup. The remember key resets the selection when the activity
                // changes.
                HighlightableText(activity.prayerContent, activity.highlights, textColor, typography.serifMedium, Modifier.fillMaxWidth()) { selection = it }
                // Prayer events carry only the start offset and text, with no block index, because
                // the prayer is a single text.
                selection?.let { (start, text) ->
                    HighlightPopup(
                        start, text, activity.highlights, onDismiss = { selection = null },
                        highlight = { color -> event(BookmarkClicked(text, start, HighlightMarkup(color, false))) },
                        underline = { event(BookmarkClicked(text, start, HighlightMarkup(null, true))) },
                        update = { event(UpdateHighlightEvent(it)) },
                        note = { noteText, noteStart -> event(NoteClicked(noteText, noteStart)) },
                        edit = MatchingHighlightFinder2(activity.highlights, event),
                        delete = MatchingHighlightFinder(activity.highlights, event),
                    )
                }
            }
            is ScriptureState -> {
                Text(stringResource(R.string.lesson_activity_scripture), color = textColor, style = typography.titleSmall)
                // The selected passage (block index, start, text), offered to highlight or annotate.
                var selection by remember(activity.activityId) { mutableStateOf<Triple<Int, Int, String>?>(null) }
                // index is the position among all blocks, including non-scripture ones, so
                // highlight lookups and events use the block's place in activity.blocks.
                activity.blocks.forEachIndexed { index, block ->
                    if (block is ScriptureBlock) {
                        // A block with no entry in activity.highlights falls back to an empty
                        // collection through orEmpty.
                        val highlights = activity.highlights[index].orEmpty()
                        // The block index is packed into the selection, so selecting text in a
                        // second block replaces the first block's selection.
                        HighlightableText(block.text, highlights, textColor, typography.serifMedium, Modifier.fillMaxWidth()) { selection = it?.let { (start, text) -> Triple(index, start, text) } }
                        // The popup shows only under the block that holds the selection; for a
                        // selection of (2, 10, "grace") it appears under block 2 alone.
                        selection?.takeIf { it.first == index }?.let { (_, start, text) ->
                            HighlightPopup(
                                start, text, highlights, onDismiss = { selection = null },
                                highlight = { color -> event(OnBookmarkClicked(text, start, index, HighlightMarkup(color, false))) },
                                underline = { event(OnBookmarkClicked(text, start, index, HighlightMarkup(null, true))) },
                                update = { event(UpdateHighlight(it)) },
                                note = { noteText, noteStart -> event(BlockNoteClicked(noteText, noteStart, index)) },
                                edit = MatchingHighlightFinder4(highlights, event),
                                delete = MatchingHighlightFinder3(highlights, event),
                            )
                        }
                    }
                }
            }
            is QuizState -> activity.questions.getOrNull(activity.currentPage)?.let { question ->
                Text(stringResource(R.string.lesson_activity_quiz), color = textColor, style = typography.titleSmall)
                // If the quiz's currentPage is past its last question, getOrNull yields null and
                // the quiz branch shows nothing.
                Text(question.content, color = textColor, style = typography.bodyLarge)
                question.answers.forEach { answer ->
                    val mark = when {
                        // The order of checks matters. Before an answer is chosen, no answer is
                        // marked. After that, the correct answer gets ✓ even when it is the one
                        // chosen, and only a wrong choice gets ✗.
                        question.selectedAnswerId == null -> ""
                        answer.answerId == question.correctAnswerId -> "✓ "
                        answer.answerId == question.selectedAnswerId -> "✗ "
                        else -> ""
                    }
                    // Taps are ignored once the question has a selected answer, so each question
                    // is answered at most once.
                    ButtonText(
                        text = mark + answer.content,
                        onClick = { if (question.selectedAnswerId == null) event(OnAnswerSelected(question.questionId, answer.answerId)) },
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = typography.bodyMedium,
                    )
                }
                if (question.selectedAnswerId != null) {
                    // The heading depends only on whether the selected answer id equals the
                    // correct one.
                    val heading = if (question.selectedAnswerId == question.correctAnswerId) R.string.quiz_correct_answer_heading else R.string.quiz_incorrect_answer_heading
                    // The heading with the question icon opens the answer's explanation screen.
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { event(OnAnswerExplanationClicked(question)) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(stringResource(heading), modifier = Modifier.weight(1f), color = textColor, style = typography.titleXSmall)
                        Icon(painterResource(R.drawable.ic_circle_question), contentDescription = null, tint = textColor)
                    }
                    Text(question.explanation, color = textColor, style = typography.bodyMedium)
                }
            }
            is OneTimeState -> {
                Text(stringResource(R.string.lesson_activity_reflection), color = textColor, style = typography.titleSmall)
                Text(activity.content, color = textColor, style = typography.bodyLarge)
                // The one-time action's reminder page (lesson-reminder).
                ButtonText(item = ButtonLabel(R.string.one_time_action_notification_button), onClick = { event(OnAudioRequested) }, modifier = Modifier.fillMaxWidth())
            }
            else -> Unit
        }
        // The player is placed inside the scrolling body after every kind of activity, including
        // unhandled ones, and it gets both the message and the playback callbacks.
        LessonPlayer(state, event, event2)
    }
    // The quiz moves on only once its current question has an answer; its last question completes it.
    val quiz = state.currentActivity as? QuizState
    val completion: Message2? = when (val activity = state.currentActivity) {
        is PrayerState -> LessonCompleted("manual")
        is ScriptureState -> OnCompleted("manual")
        is QuizState -> when {
            // For example, with three questions: on question 1 (index 1) once answered, 1 <
            // lastIndex 2, so NextEvent is sent. On index 2 once answered, OnQuizCompleted is
            // sent. Any unanswered question gives null.
            activity.questions.getOrNull(activity.currentPage)?.selectedAnswerId == null -> null
            activity.currentPage < activity.questions.lastIndex -> NextEvent
            else -> OnQuizCompleted
        }
        is OneTimeState -> OnTextReceived
        else -> null
    }
    // The label is the quiz-specific string whenever the current activity is a quiz, even while
    // the button is disabled.
    ButtonPrimary(
        text = ButtonLabel(if (quiz != null) R.string.quiz_button_continue else R.string.action_continue),
        onClick = {
            completion?.let(event)
            // The reflection is the lesson's last page: once it is done the lesson is finished.
            if (completion == OnTextReceived) event(OnTimeoutReceived)
        },
        enabled = completion != null && !state.isLoading,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
}
