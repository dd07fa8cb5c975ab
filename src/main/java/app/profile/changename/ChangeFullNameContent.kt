/*
 * Renders the change-name screen from ChangeFullNameState: a top bar, a single-line name field and
 * a save button. Each action goes to handleEvent as a NameChangeBase event. The composable keeps
 * no state, since the field text, error flag and loading all come from the state. An edit
 * therefore appears only after the handler writes it back.
 */
package app.profile.changename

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
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.widget.input.CustomInputField
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The change-name form (ChangeFullNameScreen2.ChangeFullNameContent in Kotlin; the tree lacks the
 * lambda that held its body): the name field, marked when the view model flags an empty name,
 * and the save button.
 */
@Composable
fun ChangeFullNameContent(state: ChangeFullNameState, handleEvent: (NameChangeBase) -> Unit) {
    // isLoading both shows the scaffold's full-screen progress and disables the save button below.
    AppScaffold(
        showFullscreenProgress = state.isLoading,
        topBar = {
            DefaultTopBar(
                title = stringResource(R.string.name_screen_title),
                titleStyle = MaterialTheme.typography.extendedTypography.titleXSmall,
            )
        },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Every keystroke becomes OnFullNameChanged, but the field displays state.fullName, so
            // its text changes only when the handler stores the new value; isError mirrors
            // state.fullNameError.
            CustomInputField(
                value = state.fullName,
                onValueChange = { handleEvent(OnFullNameChanged(it)) },
                label = { Text(stringResource(R.string.sign_up_screen_name_label)) },
                isError = state.fullNameError,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // This is the changename package's SubmitEvent, which carries no name, so the handler
            // must read the name from its state.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_save),
                onClick = { handleEvent(SubmitEvent) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
