/*
 * Draws the change-email screen entirely from ChangeEmailState and sends every edit and tap to
 * onEvent. It keeps no state of its own, so the handler must write typed text back into the state
 * before the fields show it. The state's currentStep picks which fields appear. Its isLoading flag
 * drives both the full-screen progress overlay and the disabled submit button. Both steps share
 * one Submit event, so whoever handles it must read the step from the state to know whether to
 * send the address or check the code.
 */
package app.flow3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.composition.lambdas.DefaultTopBar
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.ui.widget.AppScaffold
import app.widget.input.CustomInputField
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText

/**
 * The change-email form (its body, a merged lambda of the release build, is missing from the
 * tree). Step 0 takes the new address; step 1 takes the e-mailed code, with a resend once the
 * countdown has run out.
 */
@Composable
fun ChangeEmailContent(state: ChangeEmailState, onEvent: (AbstractWelcomeCallback) -> Unit) {
    // The progress overlay and the submit button's enabled flag both read isLoading, so a request
    // in flight blocks a second submit.
    AppScaffold(
        showFullscreenProgress = state.isLoading,
        topBar = { DefaultTopBar(title = stringResource(R.string.settings_screen_email_item)) },
    ) {
        // The fields, message, resend button and submit button all sit in one column with 16 dp
        // between each pair.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Only step 0 shows the address field; any other step value falls through to the code
            // step.
            if (state.currentStep == 0) {
                // Each keystroke goes out as OnEmailChanged, and the field shows state.newEmail,
                // so the text changes only once the state does.
                CustomInputField(
                    value = state.newEmail,
                    onValueChange = { onEvent(OnEmailChanged(it)) },
                    label = { Text(stringResource(R.string.sign_in_screen_email_label)) },
                    isError = state.emailError,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // The address typed in step 0 goes into the message, so the user sees where the
                // code was sent.
                Text(
                    text = stringResource(R.string.reset_password_screen_sent_otp_code_msg, state.newEmail),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                )
                // emailError and otpCodeError are separate flags, so an address error does not
                // mark the code field.
                CustomInputField(
                    value = state.otpCode,
                    onValueChange = { onEvent(OtpCodeChanged(it)) },
                    label = { Text(stringResource(R.string.change_email_screen_code_label)) },
                    isError = state.otpCodeError,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth(),
                )
                // The button stays clickable while the countdown runs, but the click is ignored
                // until isTimerRunning is false; only then is RequestOtp sent.
                ButtonText(
                    text = if (state.isTimerRunning) {
                        // Minutes come from toMinutes, and the remaining seconds are the seconds
                        // modulo 60, padded to two digits: 95 s left reads 1:35, and 5 s reads
                        // 0:05.
                        stringResource(R.string.reset_password_screen_resend_otp_timer, "%d:%02d".format(state.timeLeft.toMinutes(), state.timeLeft.seconds % 60))
                    } else {
                        stringResource(R.string.reset_password_screen_resend_otp_btn)
                    },
                    onClick = { if (!state.isTimerRunning) onEvent(ChangeEmailActions.RequestOtp) },
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.strokeBrand,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Step 0 labels the button Continue and step 1 labels it Save, but both send the same
            // Submit.
            ButtonPrimary(
                text = ButtonLabel(if (state.currentStep == 0) R.string.action_continue else R.string.action_save),
                onClick = { onEvent(ChangeEmailActions.Submit) },
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
