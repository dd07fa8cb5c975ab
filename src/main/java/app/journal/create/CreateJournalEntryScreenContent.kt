/*
 * Builds the create-journal-entry screen from CreateJournalEntryState and sends each user action
 * to the view model as a CreateJournalEventBase. Results come back as effects, which handleEffect
 * carries out on a NavController. The answer field holds no text of its own: it shows
 * state.entryText and reports each edit, so the view model must write the text back. Saving ends
 * in the one-shot flag navigateToHome, which the screen acknowledges before it asks for the
 * feedback check. QuestionContent adds the spinning new-question button.
 */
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
import com.lanrilio.R
import feedback.FeedbackStore
import journalcreate.CheckFeedbackPrompt
import journalcreate.CreateJournalEffectBase
import journalcreate.CreateJournalEventBase
import journalcreate.OnChangePromptClicked
import journalcreate.OnHomeNavigationHandled
import journalcreate.SaveEntry
import widget.buttons.ButtonText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import app.core.debounce
import ui.chats.chat.IconComposables

/** Runs one effect of the create-journal-entry screen. */
fun NavController.handleEffect(effect: CreateJournalEffectBase) {
    // Navigation runs against the receiver, so this must be called on the controller that hosts
    // the screen. Toasts go through FeedbackStore, not through the composition.
    when (effect) {
        is NavigateTo -> effect.navigator.attach(this)
        is ShowToast -> FeedbackStore.setCurrentState(effect.toastConfig)
    }
}

/**
 * The create-journal-entry screen's body (missing from the tree), below [QuestionContent]: the
 * prompt, which opens the prompts to change it, and the answer; once saved, the screen goes back
 * or on to the journal feedback.
 */
@Composable
fun CreateJournalEntryScreenContent(
    prompt: JournalQuestion,
    state: CreateJournalEntryState,
    initialQuestion: JournalQuestion?,
    onEvent: (CreateJournalEventBase) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    // Once saved, the view model checks whether the rating prompt (the journal feedback) is due
    // and leaves this screen either way.
    LaunchedEffect(state.navigateToHome) {
        // The effect also runs on first composition, and again whenever the flag turns back to
        // false, so only a true flag may act.
        if (state.navigateToHome) {
            // The flag is reported as handled before the feedback check is asked for, so these two
            // events always arrive in this order.
            onEvent(OnHomeNavigationHandled)
            onEvent(CheckFeedbackPrompt)
        }
    }
    Column(modifier) {
        // Save is enabled only for non-empty text with no save in progress. A blank entry of
        // spaces still counts as non-empty.
        DefaultTopBar(actions = {
            ButtonText(
                text = ButtonLabel(R.string.action_save),
                onClick = { onEvent(SaveEntry) },
                color = colors.staticBrand,
                style = typography.bodyMedium,
                enabled = state.entryText.isNotEmpty() && !state.isSavingInProgress,
            )
        })
        // The first padding is an outer margin. The background is then drawn inside it, and the
        // last padding insets the prompt 16 dp within the rounded card.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(colors.backgroundSecondary, RoundedCornerShape(16.dp))
                .padding(16.dp),
        ) {
            Text(prompt.question, style = typography.titleMedium, color = colors.foregroundPrimary)
            // This card shows whatever prompt the caller passes, so a prompt picked after
            // OnChangePromptClicked appears only once the caller passes the new one.
            ButtonText(
                text = ButtonLabel(R.string.journaling_prompt_select_heading),
                onClick = { onEvent(OnChangePromptClicked) },
                color = colors.staticBrand,
                style = typography.bodyMedium,
            )
        }
        // weight(1f) gives the answer field all the height left below the top bar and the prompt
        // card. The padding after it is taken from that share.
        OutlinedTextField(
            value = state.entryText,
            onValueChange = { onEvent(OnJournalEntryTextChanged(it)) },
            modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
            textStyle = typography.bodyMedium,
            placeholder = { Text(stringResource(R.string.lesson_screen_reflection_text_placeholder)) },
        )
    }
}

/**
 * The screen's top bar: the new-question button, whose arrow turns a full circle on each tap;
 * taps closer than the debounce interval ask for one question only.
 */
@Composable
internal fun QuestionContent(
    modifier: Modifier,
    onDebounceClickDelay: () -> Unit,
) {
    // The target only ever grows by 360 (0, 360, 720, …), so each change animates one full turn
    // and the arrow ends where it started.
    val rotationTarget = remember { mutableFloatStateOf(0f) }
    val rotation by animateFloatAsState(rotationTarget.floatValue)
    // The spin and the request share one debounced lambda, so the arrow turns exactly once per
    // question asked.
    val onClick = debounce {
        rotationTarget.floatValue += 360f
        onDebounceClickDelay()
    }
    // End arrangement puts the button at the right edge; the caller's modifier applies to the
    // IconButton alone.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalArrangement = Arrangement.End) {
        IconButton(onClick = onClick, modifier = modifier) {
            // The animated angle is passed through the parameter named tintState.
            IconComposables(icon = R.drawable.ic_arrow_circle_24, modifier = Modifier, tintState = rotation)
        }
    }
}
