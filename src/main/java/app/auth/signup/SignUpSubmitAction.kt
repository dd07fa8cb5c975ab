/*
 * Runs sign-up submission inside the view model's modification scope. It trims and validates the
 * form fields and writes one error flag per field into the state. Only when all three pass does it
 * call the user-setup and sign-up use cases, handing any failure to handleSignUpError.
 */
package app.auth.signup

import app.haptic.BaseHapticFeedback
import app.haptic.BaseHapticSettings
import app.haptic.SignUpState
import app.mvi.ModificationScope
import com.lanrilio.ui.auth.sign_up.SignUpViewModel

class SignUpSubmitAction(private val viewModel: SignUpViewModel) {

    /** Validates the sign-up form and submits it when every field is valid. */
    suspend fun ModificationScope<SignUpState, BaseHapticSettings, BaseHapticFeedback>.signUp() {
        val email = state.email.trim()
        val password = state.password
        val fullName = state.fullName.trim()

        // Email address pattern.
        val emailRegex = Regex(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        )
        val emailValid = emailRegex.matches(email)
        val passwordValid = password.length >= 6
        val nameValid = fullName.isNotEmpty()

        // Flags are written before the early return, so a now-valid field clears its earlier error
        // even when another field still fails.
        modify { copy(emailError = !emailValid, passwordError = !passwordValid, fullNameError = !nameValid) }
        if (!emailValid || !passwordValid || !nameValid) return

        with(this@SignUpSubmitAction.viewModel) {
            setupSentryUserUseCase.sendEvent(null, email)
            signUpUseCase.submit(email, password, fullName, this@SignUpSubmitAction.viewModel.toAnswers(args)).onFailure {
                this@signUp.handleSignUpError(it)
            }
        }
    }
}
