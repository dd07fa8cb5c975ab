package app.journal.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.composition.lambdas.DefaultTopBar
import app.journal.model.JournalQuestion
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import com.lanrilio.R
import feedback.FeedbackStore
import journalcreate.CheckFeedbackPrompt
import journalcreate.CreateJournalEffectBase
import journalcreate.CreateJournalEventBase
import journalcreate.OnChangePromptClicked
import journalcreate.OnHomeNavigationHandled
import journalcreate.SaveEntry
import widget.buttons.ButtonText

/** Runs one effect of the create-journal-entry screen. */
fun NavController.handleEffect(effect: CreateJournalEffectBase) {
    when (effect) {
        is NavigateTo -> effect.navigator.attach(this)
        is ShowToast -> FeedbackStore.setCurrentState(effect.toastConfig)
    }
}

/**
 * The create-journal-entry screen's body (missing from the tree): the prompt, which opens the
 * prompts to change it, and the answer; once saved, the screen goes back or on to the journal feedback.
 */
@Composable
fun CreateJournalEntryScreenContent(
    initialQuestion: JournalQuestion,
    state: CreateJournalEntryState,
    onEvent: (CreateJournalEventBase) -> Unit,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    // Once saved, the view model checks whether the rating prompt (the journal feedback) is due
    // and leaves this screen either way.
    LaunchedEffect(state.navigateToHome) {
        if (state.navigateToHome) {
            onEvent(OnHomeNavigationHandled)
            onEvent(CheckFeedbackPrompt)
        }
    }
    AppScaffold(
        topBar = {
            DefaultTopBar(actions = {
                ButtonText(
                    text = ButtonLabel(R.string.action_save),
                    onClick = { onEvent(SaveEntry) },
                    color = colors.staticBrand,
                    style = typography.bodyMedium,
                    enabled = state.entryText.isNotEmpty() && !state.isSavingInProgress,
                )
            })
        },
    ) {
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(colors.backgroundSecondary, RoundedCornerShape(16.dp))
                .padding(16.dp),
        ) {
            Text(state.prompt.question, style = typography.titleMedium, color = colors.foregroundPrimary)
            ButtonText(
                text = ButtonLabel(R.string.journaling_prompt_select_heading),
                onClick = { onEvent(OnChangePromptClicked) },
                color = colors.staticBrand,
                style = typography.bodyMedium,
            )
        }
        OutlinedTextField(
            value = state.entryText,
            onValueChange = { onEvent(OnJournalEntryTextChanged(it)) },
            modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
            textStyle = typography.bodyMedium,
            placeholder = { Text(stringResource(R.string.lesson_screen_reflection_text_placeholder)) },
        )
    }
}
