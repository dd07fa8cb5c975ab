/*
 * Runs the two-step e-mail change. Step 0 checks the new address and asks the owner's use case for
 * a change request. Step 1 sends the typed code together with that request id. Each handler is an
 * extension on ModificationScope: it reads the current ChangeEmailState through state and writes
 * changes back with modify. Results reach the screen as ShowMessage and NavigateTo effects, which
 * are posted through owner.
 */
package app.flow3

import app.shape.ButtonLabel
import app.mvi.ModificationScope
import com.lanrilio.R
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel

/**
 * Holds the view model so the handlers can reach its use cases, timer, analytics and effect
 * posting.
 */
class ChangeEmailActions(private val owner: ChangeEmailViewModel) {
    /** Sends a new code to the new e-mail address. */
    object RequestOtp : AbstractWelcomeCallback()

    /** Confirms the change with the typed code. */
    object ConfirmOtp : AbstractWelcomeCallback()

    /** The screen's main button: requests a code at step 0, confirms it at step 1. */
    object Submit : AbstractWelcomeCallback()

    /**
     * Sent by the screen's system back handler.
     */
    object Back : AbstractWelcomeCallback()

    internal suspend fun ModificationScope<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>.requestEmailChange() {
        val email = (state as ChangeEmailState).newEmail

        /**
         * Needs the whole string to match: 1 to 256 letters, digits or + . _ % -, then @, then a
         * label that starts with a letter or digit, then one or more dot-led labels. So "x@mail"
         * fails because it has no dot part.
         */
        val emailPattern =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
        val isValid = emailPattern.matches(email)

        if (!isValid || (state as ChangeEmailState).newEmail == (state as ChangeEmailState).currentEmail) {
            modify { copy(emailError = true) }
            return
        }
        val requestId = owner.updateEmailRequestUseCase(
            email = (state as ChangeEmailState).newEmail
        )
        /**
         * Runs only after the request returns; if the use case throws, the timer and the state
         * stay unchanged.
         */
        with(owner) { startTimer() }
        owner.analyticsTracker.track("change_email_initiated", mapOf("email" to (state as ChangeEmailState).newEmail))

        modify { copy(emailChangeRequestId = requestId, currentStep = 1) }
    }

    /**
     * Unlike the first request, this sets emailError on every call, skips the currentEmail
     * comparison and leaves currentStep alone. The new id replaces the old one, so confirming uses
     * the latest request.
     */
    internal suspend fun ModificationScope<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>.resendEmailCode() {
        val email = (state as ChangeEmailState).newEmail

        val emailPattern =
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex()
        val isValid = emailPattern.matches(email)

        modify { copy(emailError = !isValid) }
        if (!isValid) return
        val requestId = owner.updateEmailRequestUseCase(
            email = (state as ChangeEmailState).newEmail
        )
        with(owner) { startTimer() }
        modify { copy(emailChangeRequestId = requestId) }
    }

    internal suspend fun ModificationScope<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>.confirmEmailChange() {
        // Checks only the length: any four characters pass, and "123" sets otpCodeError without
        // calling the use case.
        val isValid = (state as ChangeEmailState).otpCode.length == 4

        modify { copy(otpCodeError = !isValid) }
        if (!isValid) return

        val success = owner.updateEmailConfirmUseCase(
            email = (state as ChangeEmailState).newEmail,
            emailChangeRequestId = (state as ChangeEmailState).emailChangeRequestId,
            code = (state as ChangeEmailState).otpCode
        )

        // On false nothing is posted and the screen stays at step 1.
        if (success) {
            owner.postUiEffect(
                this, ShowMessage(
                    ButtonLabel(R.string.change_email_success_message),
                    (state as ChangeEmailState).newEmail
                )
            )
            owner.analyticsTracker.track("change_email_success", mapOf("email" to (state as ChangeEmailState).newEmail))
            // Posted after the message, so the message is sent before the screen is popped.
            owner.postUiEffect(this, NavigateTo { it.popBackStack() })
        }

    }
}
