package app.flow3

import app.shape.ButtonLabel
import app.mvi.ModificationScope
import app.navigation2.PopBack
import com.lanrilio.R
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel

class ChangeEmailActions(private val viewModel: ChangeEmailViewModel) {
    internal suspend fun ModificationScope.requestEmailChange() {
        val email = (state as ChangeEmailState).newEmail

        val emailPattern =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
        val isValid = emailPattern.matches(email)

        // An unchanged address counts as an error too, so no request is sent for currentEmail.
        if (!isValid || (state as ChangeEmailState).newEmail == (state as ChangeEmailState).currentEmail) {
            modify { copy(emailError = true) }
            return
        }
        val requestId = viewModel.updateEmailRequestUseCase(
            email = (state as ChangeEmailState).newEmail
        )
        // If the use case throws, the timer, step and request id stay unchanged.
        viewModel.startTimer(this)
        viewModel.analyticsTracker.track("change_email_initiated", "email" to (state as ChangeEmailState).newEmail)

        // Step 1 is reached only with a stored request id, which confirmation needs.
        modify { copy(emailChangeRequestId = requestId, currentStep = 1) }
    }

    internal suspend fun ModificationScope.resendEmailCode() {
        val email = (state as ChangeEmailState).newEmail

        val emailPattern =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
        val isValid = emailPattern.matches(email)

        // Unlike the first request, this clears emailError when valid and skips the currentEmail
        // check.
        modify { copy(emailError = !isValid) }
        if (!isValid) return
        val requestId = viewModel.updateEmailRequestUseCase(
            email = (state as ChangeEmailState).newEmail
        )
        viewModel.startTimer(this)
        // Replaces the stored id, so confirmation uses the newest request.
        modify { copy(emailChangeRequestId = requestId) }
    }

    internal suspend fun ModificationScope.confirmEmailChange() {
        // Only the length is checked, so any four characters pass.
        val isValid = (state as ChangeEmailState).otpCode.length == 4

        modify { copy(otpCodeError = !isValid) }
        if (!isValid) return

        val success = viewModel.updateEmailConfirmUseCase(
            email = (state as ChangeEmailState).newEmail,
            emailChangeRequestId = (state as ChangeEmailState).emailChangeRequestId,
            code = (state as ChangeEmailState).otpCode
        )

        // When the use case returns false, the state is left unchanged.
        if (success) {
            viewModel.postUiEffect(
                this, ShowMessage(
                    ButtonLabel(R.string.change_email_success_message),
                    (state as ChangeEmailState).newEmail
                )
            )
            viewModel.analyticsTracker.track("change_email_success", "email" to (state as ChangeEmailState).newEmail)
            // Posted after the message effect, in that order.
            viewModel.postUiEffect(this, NavigateTo(PopBack))
        }

    }
}
