/*
 * Renders the name step after sign-up from SetNameState: a heading, a single-line name field and a
 * continue button. Each action goes to onEvent as a ComposeScreenBase event. The composable keeps
 * no state of its own, since the text, error flag and loading all come from the state.
 */
package app.setname

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.widget.input.CustomInputField
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The name form after sign-up (SetNameContentHolder.SetNameContent in Kotlin; the tree lacks the
 * lambda that held its body): the question, the name field and the continue button.
 */
@Composable
fun SetNameContent(state: SetNameState, onEvent: (ComposeScreenBase) -> Unit) {
    // Unlike the change-name screen, this one has no top bar; isLoading shows the full-screen
    // progress.
    AppScaffold(showFullscreenProgress = state.isLoading) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The heading reuses the same name_screen_title string that the change-name screen
            // uses as its top-bar title.
            Text(
                text = stringResource(R.string.name_screen_title),
                style = MaterialTheme.typography.extendedTypography.titleMedium,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            )
            // Each edit becomes OnFullNameChanged; the field displays state.fullName, so new text
            // appears only after the handler stores it, and isError follows state.fullNameError.
            CustomInputField(
                value = state.fullName,
                onValueChange = { onEvent(OnFullNameChanged(it)) },
                label = { Text(stringResource(R.string.sign_up_screen_name_label)) },
                isError = state.fullNameError,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // Disabled while loading. SubmitEvent here is the app.setname object and carries no
            // name, so the handler reads the name from its state.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_continue),
                onClick = { onEvent(SubmitEvent) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
