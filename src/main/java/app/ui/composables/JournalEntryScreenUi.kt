/*
 * Renders the journal entry screen and runs its one-off effects. Content draws the date, the
 * question and an answer field whose top-bar action depends on the View or Edit mode, and sends
 * every user action through one dispatch callback. handle applies a NavigateTo, ShowError or
 * ShowMessage effect. State comes in as JournalEntryState and actions leave as BaseJournalState
 * values, so every change goes through the view model.
 */
package app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.flow2.toTextStyle
import com.lanrilio.R
import feedback.FeedbackStore
import journal.entry.SaveJournalEntryLambda
import journalentry.OnEntryValueChanged
import java.time.format.DateTimeFormatter
import widget.buttons.ButtonText

/** How the journal entry screen hands its events to the view model. */
typealias DispatchEvent = (BaseJournalState) -> Unit

/** Runs one effect of the journal entry screen; the keyboard is hidden before navigating. */
fun BaseJournalEntry.handle(keyboardController: SoftwareKeyboardController?, navigator: NavController) {
    when (this) {
        is NavigateTo -> {
            // Hiding the keyboard first keeps it from staying open over the next screen.
            keyboardController?.hide()
            // this.navigator is the effect's destination, not the NavController parameter of the
            // same name; it attaches itself to that controller.
            this.navigator.attach(navigator)
        }
        is ShowError -> FeedbackStore.showError(message)
        is ShowMessage -> FeedbackStore.showInfo(message)
    }
}

/** The journal entry screen's body (missing from the tree): its question, date and answer. */
object JournalEntryScreenUi {
    /**
     * Colours and typography come from the surrounding ExtendedMaterialTheme, so this must be
     * composed inside one.
     */
    @Composable
    fun Content(uiState: JournalEntryState, dispatch: DispatchEvent) {
        val colors = MaterialTheme.colorScheme.extendedColors
        val typography = MaterialTheme.typography.extendedTypography
        AppScaffold(
            topBar = {
                DefaultTopBar(actions = {
                    // View offers Edit; Edit offers Save.
                    if (uiState.mode == JournalEntryMode.View) {
                        // In View mode, Edit dispatches OnEntryTextChanged with the current entry
                        // unchanged; the view model decides what that does to the mode.
                        ButtonText(
                            text = ButtonLabel(R.string.journal_entry_menu_edit),
                            onClick = { dispatch(OnEntryTextChanged(uiState.entry)) },
                            color = colors.staticBrand,
                            style = typography.bodyMedium,
                        )
                    } else {
                        // Save stays disabled while a save is running and while the text is empty
                        // or only whitespace, so an answer of three spaces cannot be saved.
                        ButtonText(
                            text = ButtonLabel(R.string.action_save),
                            onClick = { dispatch(SaveJournalEntryLambda) },
                            color = colors.staticBrand,
                            style = typography.bodyMedium,
                            enabled = !uiState.isSavingInProgress && uiState.entry.text.isNotBlank(),
                        )
                    }
                })
            },
        ) {
            // The date comes from originalEntry, not the edited entry, as the day number, the full
            // month name and a four-digit year, with the month name in the default locale.
            Text(
                text = uiState.originalEntry.createdAt.format(DateTimeFormatter.ofPattern("d MMMM yyyy")),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colors.foregroundTertiary,
                style = typography.caption.toTextStyle(),
            )
            // The question also comes from originalEntry, so it stays as loaded while the answer
            // is edited.
            Text(
                text = uiState.originalEntry.question,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                color = colors.foregroundPrimary,
                style = typography.titleMedium,
            )
            // Each change is sent as OnEntryValueChanged and shows in the field only once
            // uiState.entry comes back updated; weight(1f) gives the field the column's remaining
            // height, and in View mode it is read-only.
            OutlinedTextField(
                value = uiState.entry,
                onValueChange = { dispatch(OnEntryValueChanged(it)) },
                modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
                readOnly = uiState.mode == JournalEntryMode.View,
                textStyle = typography.bodyMedium,
                placeholder = { Text(stringResource(R.string.lesson_screen_reflection_text_placeholder)) },
            )
        }
    }
}
