/*
 * Runs one step of the reset-password screen, chosen by mode. Mode 0 submits the new password and
 * opens the changed-password screen. Modes 1 and 2 check the e-mail, request a recovery code and
 * start the resend timer, and only mode 1 moves to the next step. Any other mode checks the code
 * and moves on once it is confirmed. Every step reads and writes the screen state through the
 * scope and reaches the use cases and the analytics tracker through the view model. A use case
 * that throws ends the step, and any state already written stays in place.
 */
package app.auth.screens

import app.mvi.ModificationScope
import app.passwordui.ChangedPasswordScreen
import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel
import resetpassword.ResetPasswordIntents
import resetpassword.ResetPasswordState
import resetpassword.ResetPasswordUiEffect

// Pattern an e-mail address has to match before a recovery code is requested.
private val EMAIL_REGEX =
    Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

class ResetPasswordFlow(
    private val mode: Int,
    private val context: ModificationScope<ResetPasswordState, ResetPasswordIntents, ResetPasswordUiEffect>,
    private val viewModel: ResetPasswordViewModel,
) {

    // Sends the recoveryCodeId that an earlier send step stored. The success event and the
    // navigation happen only if the use case returns without throwing.
    private suspend fun `run$handleResetPassword`() {
        val s = context.state
        viewModel.recoverPasswordUseCase.invoke(
            recoveryCodeId = s.recoveryCodeId,
            password = s.newPassword,
        )
        viewModel.analyticsTracker.track("reset_password_success", mapOf("referer" to "reset"))
        viewModel.postUiEffect(
            context,
            resetpassword.NavigateTo {
                // The reset screen leaves the stack, so back from changed-password returns to sign-in.
                val resetScreen = it.currentBackStackEntry?.destination?.id
                ChangedPasswordScreen.INSTANCE.navigate(it) { if (resetScreen != null) popUpTo(resetScreen) { inclusive = true } }
            }
        )
    }

    private suspend fun `run$handleSendResetPasswordOtp`() {
        val email = context.state.email
        // matches needs the whole string to fit the pattern, so an address with leading or
        // trailing spaces is rejected.
        val hasValidEmail = EMAIL_REGEX.matches(email)
        // The error flag is written before any request, so an invalid address is marked without
        // contacting the use case.
        context.modify { copy(emailError = !hasValidEmail) }

        if (hasValidEmail) {
            val emailToSend = context.state.email
            val recoveryCodeId = viewModel.requestPasswordRecoveryUseCase.invoke(emailToSend)
            // The timer starts only after the recovery request has returned a code id, so a
            // request that throws starts no countdown.
            with(viewModel) { context.startTimer() }

            viewModel.analyticsTracker.track("reset_password_initiated", mapOf("email" to context.state.email))

            // Stores the code id that the confirm step needs and moves on to code entry.
            context.modify { copy(recoveryCodeId = recoveryCodeId, currentStep = currentStep + 1) }
        }
    }

    private suspend fun `run$handleChangeEmailSendOtp`() {
        val email = context.state.email
        val hasValidEmail = EMAIL_REGEX.matches(email)
        context.modify { copy(emailError = !hasValidEmail) }

        if (hasValidEmail) {
            val emailToSend = context.state.email
            val recoveryCodeId = viewModel.requestPasswordRecoveryUseCase.invoke(emailToSend)
            with(viewModel) { context.startTimer() }

            // Only the code id is refreshed, so the screen stays on its current step.
            context.modify { copy(recoveryCodeId = recoveryCodeId) }
        }
    }

    private suspend fun `run$handleConfirmResetPassword`() {
        // Only the length is checked: "12a4" passes and "123" fails.
        val isValidOtp = context.state.otpCode.length == 4
        context.modify { copy(otpCodeError = !isValidOtp) }

        if (isValidOtp) {
            val verified = viewModel.confirmPasswordRecoveryUseCase.invoke(
                recoveryCodeId = context.state.recoveryCodeId,
                confirmationCode = context.state.otpCode,
            )

            // This event is tracked whether or not the code was verified.
            viewModel.analyticsTracker.track("reset_password_started", mapOf("referer" to "reset"))

            // An unverified code leaves the step where it is and does not set otpCodeError.
            if (verified) {
                context.modify { copy(currentStep = currentStep + 1) }
            }
        }
    }

    suspend fun run() {
        when (mode) {
            0 -> `run$handleResetPassword`()
            1 -> `run$handleSendResetPasswordOtp`()
            2 -> `run$handleChangeEmailSendOtp`()
            else -> `run$handleConfirmResetPassword`()
        }
    }
}
