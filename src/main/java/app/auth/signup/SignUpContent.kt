/*
 * Draws the sign-up form from a SignUpState and turns every user action into an event for onEvent.
 * The form keeps no state of its own: each field shows the state's value and reports each change,
 * so typed text appears only once the owner updates the state. The loading flag both covers the
 * screen with a progress indicator and disables the button. The password error flag colours both
 * the field and the limit hint below it.
 */
package app.auth.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import app.haptic.BaseHapticSettings
import app.haptic.EmailChanged
import app.haptic.FullNameChanged
import app.haptic.OpenPrivacy
import app.haptic.OpenTerms
import app.haptic.PasswordChanged
import app.haptic.SignUpState
import app.haptic.Submit
import app.haptic.TogglePasswordVisibility
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.ui.widget.LinkText
import app.widget.input.CustomInputField
import com.lanrilio.R
import widget.buttons.BackButton
import widget.buttons.ButtonPrimary

/**
 * The sign-up form (SignUpScreenContent.SignUpContent in Kotlin; the tree lacks the lambdas that
 * held its body): full name, e-mail and password, each marked when the view model flags it, the
 * sign-up button, and the privacy and terms links.
 */
@Composable
fun SignUpContent(state: SignUpState, onEvent: (BaseHapticSettings) -> Unit) {
    // The extended palette is read once and shared by the icon, the hint and the links.
    val colors = MaterialTheme.colorScheme.extendedColors
    // While state.isLoading is true the scaffold shows its full-screen progress over the form.
    AppScaffold(showFullscreenProgress = state.isLoading, topBar = { BackButton() }) {
        // Children sit 12dp apart inside a 16dp horizontal margin.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.sign_up_screen_title),
                style = MaterialTheme.typography.extendedTypography.titleMedium,
                color = colors.foregroundPrimary,
            )
            // Each change sends FullNameChanged with the whole new text; the field is marked only
            // while fullNameError is true.
            CustomInputField(
                value = state.fullName,
                onValueChange = { onEvent(FullNameChanged(it)) },
                label = { Text(stringResource(R.string.sign_up_screen_name_label)) },
                isError = state.fullNameError,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The e-mail field reuses the sign-in screen's label and asks for an e-mail keyboard.
            CustomInputField(
                value = state.email,
                onValueChange = { onEvent(EmailChanged(it)) },
                label = { Text(stringResource(R.string.sign_in_screen_email_label)) },
                isError = state.emailError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The text stays masked until isPasswordVisible is true, and that flag changes only
            // when the owner handles TogglePasswordVisibility.
            CustomInputField(
                value = state.password,
                onValueChange = { onEvent(PasswordChanged(it)) },
                label = { Text(stringResource(R.string.settings_screen_password_item)) },
                isError = state.passwordError,
                visualTransformation =
                    if (state.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                trailingIcon = {
                    IconButton(onClick = { onEvent(TogglePasswordVisibility) }) {
                        // The eye icon shows while the password is visible and the crossed eye
                        // while it is masked; it has no content description.
                        Icon(
                            painter = painterResource(
                                if (state.isPasswordVisible) R.drawable.ic_eye else R.drawable.ic_eye_slash
                            ),
                            contentDescription = null,
                            tint = colors.foregroundPrimary,
                        )
                    }
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The password limit hint turns the error colour when passwordError is set and is
            // tertiary otherwise.
            Text(
                text = stringResource(R.string.sign_in_screen_password_limit),
                style = MaterialTheme.typography.extendedTypography.caption,
                color = if (state.passwordError) colors.errorSolid800 else colors.foregroundTertiary,
            )
            // The button is off while loading, so a second Submit cannot be sent during a request.
            ButtonPrimary(
                text = ButtonLabel(R.string.sign_up_screen_btn),
                onClick = { onEvent(Submit) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
            // The links only send OpenPrivacy or OpenTerms; opening the page is left to whoever
            // handles the event.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                LinkText(stringResource(R.string.privacy_policy), { onEvent(OpenPrivacy) }, color = colors.foregroundSecondary, underline = true)
                LinkText(stringResource(R.string.terms_and_conditions), { onEvent(OpenTerms) }, color = colors.foregroundSecondary, underline = true)
            }
        }
    }
}
