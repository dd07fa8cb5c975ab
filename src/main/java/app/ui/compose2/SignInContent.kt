/*
 * Draws the e-mail sign-in form from SignInState and reports every input and tap as a
 * HapticEventBase through eventHandler. It keeps no state of its own, so field text, password
 * visibility and loading all come back through the state. While uiState.isLoading is true, the
 * scaffold shows a full-screen progress and the sign-in button is disabled.
 */
package app.ui.compose2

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
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.haptics.EmailChanged
import app.ui.haptics.HapticEventBase
import app.ui.haptics.NavigateWithEmailEvent
import app.ui.haptics.PasswordChanged
import app.ui.haptics.SignInState
import app.ui.widget.AppScaffold
import app.ui.widget.LinkText
import app.widget.input.CustomInputField
import com.lanrilio.R
import signin.ScheduleReminderRequest
import signin.TogglePasswordVisibility
import widget.buttons.BackButton
import widget.buttons.ButtonPrimary

/**
 * The sign-in form (SignInScreenContent in Kotlin; the tree lacks the lambda that held its body):
 * e-mail and password, the sign-in button and the link to reset a forgotten password.
 */
@Composable
fun SignInContent(uiState: SignInState, eventHandler: (HapticEventBase) -> Unit) {
    // Colours come from the extended palette of the surrounding theme.
    val colors = MaterialTheme.colorScheme.extendedColors
    // The same isLoading flag drives the full-screen progress here and the button's enabled state
    // below, so a second tap cannot start another sign-in while one runs.
    AppScaffold(showFullscreenProgress = uiState.isLoading, topBar = { BackButton() }) {
        // spacedBy puts 12dp only between children, not before the title or after the link.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.sign_in_screen_title),
                style = MaterialTheme.typography.extendedTypography.titleMedium,
                color = colors.foregroundPrimary,
            )
            // The field shows uiState.email, so typed text appears only after EmailChanged has
            // updated the state.
            CustomInputField(
                value = uiState.email,
                onValueChange = { eventHandler(EmailChanged(it)) },
                label = { Text(stringResource(R.string.sign_in_screen_email_label)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The password label reuses the settings screen's password string.
            CustomInputField(
                value = uiState.password,
                onValueChange = { eventHandler(PasswordChanged(it)) },
                label = { Text(stringResource(R.string.settings_screen_password_item)) },
                visualTransformation =
                    if (uiState.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                trailingIcon = {
                    IconButton(onClick = { eventHandler(TogglePasswordVisibility) }) {
                        // The icon shows the current visibility, ic_eye while the password is
                        // shown and ic_eye_slash while it is masked; a tap sends
                        // TogglePasswordVisibility and the flipped flag comes back in the state.
                        Icon(
                            painter = painterResource(
                                if (uiState.isPasswordVisible) R.drawable.ic_eye else R.drawable.ic_eye_slash
                            ),
                            contentDescription = null,
                            tint = colors.foregroundPrimary,
                        )
                    }
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The event carries no e-mail or password; those reached the handler earlier through
            // EmailChanged and PasswordChanged.
            ButtonPrimary(
                text = ButtonLabel(R.string.sign_in_screen_btn),
                onClick = { eventHandler(ScheduleReminderRequest) },
                enabled = !uiState.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
            // The forgotten-password link sends NavigateWithEmailEvent, which carries no data of
            // its own, and is drawn underlined in the secondary foreground colour.
            LinkText(
                text = stringResource(R.string.reset_password_screen_title),
                onClick = { eventHandler(NavigateWithEmailEvent) },
                color = colors.foregroundSecondary,
                underline = true,
            )
        }
    }
}
