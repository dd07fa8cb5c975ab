/*
 * Renders the reminder-time page and, separately, reports its opening to analytics.
 * rememberTimedEntries supplies a state with one entry per picker column plus the time those
 * columns form. Each column is a DuomoValuePicker driven by its entry's valuePickerStates.
 * PickerItemContent draws a column's items from the same shared state. Continue reads the time
 * only when it is tapped. normeNiaOpened sends the module and lesson ids and titles, and the
 * referer, from the given Args under a fixed event name.
 */
package app.lesson.reminder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics3.AnalyticsTracker
import app.flow2.toTextStyle
import app.shape.ButtonLabel
import app.text2.DuomoValuePicker
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.scroll.rememberTimedEntries
import app.ui.widget.AppScaffold
import com.lanrilio.R
import java.time.LocalTime
import widget.buttons.ButtonPrimary

/**
 * The lesson reminder page: a close button, the heading, a time picker starting at 09:00, the quote card and Continue,
 * which hands the picked time to [onEvent] while [notificationChecked] enables it.
 */
@Composable
internal fun NormeNiaContent(notificationChecked: Boolean, onClose: () -> Unit, onEvent: (LocalTime) -> Unit) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    val pickerState = rememberTimedEntries(LocalTime.of(9, 0), 36.dp)
    AppScaffold(topBar = {
        IconButton(onClick = onClose) { Icon(painterResource(R.drawable.ic_close), "close", tint = colors.foregroundPrimary) }
    }) {
        Column(Modifier.fillMaxSize().padding(bottom = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.one_time_action_reminder_heading), Modifier.padding(horizontal = 16.dp),
                color = colors.foregroundPrimary, textAlign = TextAlign.Center, style = typography.titleSmall)
            Text(stringResource(R.string.one_time_action_reminder_footnote), Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
                color = colors.foregroundTertiary, textAlign = TextAlign.Center, style = typography.caption.toTextStyle())
            // The fixed 180dp height bounds every picker column; each column fills it through
            // fillMaxHeight.
            Row(Modifier.height(180.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // The outer columns are 100dp wide and any inner column is 70dp. Here too a single
                // column counts as outer, so it is 100dp wide.
                pickerState.items.forEachIndexed { index, entry ->
                    DuomoValuePicker(
                        state = entry.valuePickerStates,
                        modifier = Modifier.width(if (index != 0 && index != pickerState.items.lastIndex) 70.dp else 100.dp).fillMaxHeight(),
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        content = { PickerItemContent(index, pickerState) },
                        horizontalAlignment = when (index) {
                            // The first column aligns its content to the end and the last to the
                            // start, which draws the values toward the middle. With a single
                            // column, index 0 is also lastIndex; the when takes the first match,
                            // so it aligns to the end.
                            0 -> Alignment.End
                            pickerState.items.lastIndex -> Alignment.Start
                            else -> Alignment.CenterHorizontally
                        },
                    )
                }
            }
            // weight(1f) gives the quote all the height left in the column, which keeps Continue
            // at the bottom of the page.
            Box(Modifier.weight(1f).padding(16.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.one_time_action_reminder_quote) + "\n" + stringResource(R.string.one_time_action_reminder_reference),
                    color = colors.foregroundPrimary, textAlign = TextAlign.Center, style = typography.caption.toTextStyle())
            }
            // pickerState.time is read at the moment of the tap, so the value the columns show
            // then is what onEvent gets. The button stays disabled while notificationChecked is
            // false.
            ButtonPrimary(ButtonLabel(R.string.action_continue), { onEvent(pickerState.time) },
                modifier = Modifier.padding(16.dp).fillMaxWidth(), enabled = notificationChecked)
        }
    }
}

/** Reports that the reminder page opened for a lesson (its module, lesson and where it came from). */
internal fun AnalyticsTracker.normeNiaOpened(args: Args) = logEvent(
    "lesson_enrollment_action_reminder_set",
    mapOf(
        "module_id" to args.moduleId,
        "module_title" to args.moduleTitle,
        "lesson_id" to args.lessonId,
        "lesson_title" to args.lessonTitle,
        "referer" to args.referer,
    ),
)
