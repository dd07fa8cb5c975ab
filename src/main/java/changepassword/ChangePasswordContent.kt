/*
 * Renders the change-password form from ChangePasswordState and keeps no state of its own. Every
 * edit, toggle and submit goes to the caller as an action object. Each of the three fields is a
 * PasswordField whose error text is kept only when the matching state flag is set, and that same
 * text also switches on the field's error styling. The loading flag shows the scaffold's
 * full-screen progress and disables the save button.
 */
package changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.widget.input.CustomInputField
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * The change-password form (ChangePasswordContentKt.ChangePasswordContent in Kotlin; the tree lacks
 * the lambda that held its body): current, new and confirmed password, each with its visibility
 * toggle and its error, and the save button.
 */
@Composable
fun ChangePasswordContent(state: ChangePasswordState, onAction: (ChangePasswordViewModelBase) -> Unit) {
    AppScaffold(
        showFullscreenProgress = state.isLoading,
        topBar = { DefaultTopBar(title = stringResource(R.string.settings_screen_password_item)) },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The error string is looked up on every recomposition but kept only when the flag is
            // true. Otherwise takeIf gives null, which removes both the error styling and the
            // message line.
            PasswordField(
                value = state.current,
                label = stringResource(R.string.change_password_current_password),
                visible = state.currentPasswordVisible,
                error = stringResource(R.string.change_password_current_password_error).takeIf { state.currentPasswordError },
                onValueChange = { onAction(OnCurrentPasswordChanged(it)) },
                onToggle = { onAction(ValidateNewPasswordEvent) },
            )
            PasswordField(
                value = state.new,
                label = stringResource(R.string.reset_password_screen_new_password),
                visible = state.newPasswordVisible,
                error = stringResource(R.string.sign_in_screen_password_limit).takeIf { state.newPasswordError },
                onValueChange = { onAction(OnNewPasswordChanged(it)) },
                onToggle = { onAction(ToggleVisibilityEvent) },
            )
            PasswordField(
                value = state.confirm,
                label = stringResource(R.string.reset_password_screen_confirm_password),
                visible = state.confirmPasswordVisible,
                error = stringResource(R.string.error_passwords_not_match).takeIf { state.confirmPasswordError },
                onValueChange = { onAction(OnConfirmPasswordChanged(it)) },
                onToggle = { onAction(ValidateOldPasswordEvent) },
            )
            // The button is disabled while loading, so another submit cannot be sent while the
            // progress overlay is up.
            ButtonPrimary(
                text = ButtonLabel(R.string.action_save),
                onClick = { onAction(SubmitPasswordEvent) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** A password input with its visibility toggle and its error; set-password uses it too. */
@Composable
internal fun PasswordField(
    value: String,
    label: String,
    visible: Boolean,
    error: String?,
    onValueChange: (String) -> Unit,
    onToggle: () -> Unit,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    // isError is derived from error being non-null, so one argument controls both the field's
    // styling and the message below it.
    CustomInputField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        isError = error != null,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingIcon = {
            IconButton(onClick = onToggle) {
                // A visible password shows the open eye and a hidden one shows the slashed eye.
                // Visibility belongs to the caller and changes only through onToggle.
                Icon(
                    painter = painterResource(if (visible) R.drawable.ic_eye else R.drawable.ic_eye_slash),
                    contentDescription = null,
                    tint = colors.foregroundPrimary,
                )
            }
        },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    // The message is a separate Text under the input rather than part of it, so it takes space in
    // the column only while there is an error.
    if (error != null) {
        Text(text = error, style = MaterialTheme.typography.extendedTypography.caption, color = colors.errorSolid800)
    }
}
