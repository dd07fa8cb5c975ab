/*
 * Draws the set-password form from SetPasswordState and turns each user action into a
 * SetPasswordEvent for onEvent. The composable holds no state of its own. Field text, visibility
 * flags, error flags and loading all come from the state, so whoever handles the events owns
 * validation, and the fields only reflect its results.
 */
package app.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.ui.widget.AppScaffold
import changepassword.PasswordField
import com.lanrilio.R
import password.ToggleConfirmPasswordVisibility
import password.ToggleNewPasswordVisibility
import widget.buttons.ButtonPrimary

/**
 * The set-password form for accounts with a generated password (its body, a merged lambda of the
 * release build, is missing from the tree): the new password and its confirmation, each with its
 * visibility toggle and its error, and the save button.
 */
@Composable
fun SetPasswordContent(state: SetPasswordState, onEvent: (SetPasswordEvent) -> Unit) {
    // While state.isLoading is true, the scaffold shows its full-screen progress, and the save
    // button below is disabled as well.
    AppScaffold(
        showFullscreenProgress = state.isLoading,
        topBar = { DefaultTopBar(title = stringResource(R.string.profile_screen_set_password_item)) },
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The error string is resolved on every recomposition but passed only while
            // newPasswordError is true; otherwise takeIf yields null and the field has no error.
            PasswordField(
                value = state.new,
                label = stringResource(R.string.reset_password_screen_new_password),
                visible = state.newPasswordVisible,
                error = stringResource(R.string.sign_in_screen_password_limit).takeIf { state.newPasswordError },
                onValueChange = { onEvent(OnNewPasswordChanged(it)) },
                onToggle = { onEvent(ToggleNewPasswordVisibility) },
            )
            // Same pattern for the confirmation: the mismatch message appears only while
            // confirmPasswordError is true, and this field sends its own visibility toggle event.
            PasswordField(
                value = state.confirm,
                label = stringResource(R.string.reset_password_screen_confirm_password),
                visible = state.confirmPasswordVisible,
                error = stringResource(R.string.error_passwords_not_match).takeIf { state.confirmPasswordError },
                onValueChange = { onEvent(OnConfirmPasswordChanged(it)) },
                onToggle = { onEvent(ToggleConfirmPasswordVisibility) },
            )
            // SubmitEvent carries no payload, so the handler must read both passwords from its own
            // state.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_save),
                onClick = { onEvent(SubmitEvent) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
