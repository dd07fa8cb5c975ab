/*
 * Validates the entered email and password from SignInState. If either check fails it shows a
 * single error toast; otherwise it starts the login and passes any login failure to the view
 * model's sign-in error handler.
 */
package app.ui.compose2

import app.shape.ButtonLabel
import app.mvi.ModificationScope
import app.ui.haptics.ShowErrorToast
import app.ui.haptics.SignInState
import com.lanrilio.R
import com.lanrilio.ui.auth.sign_in.SignInViewModel

private suspend fun ModificationScope.signInValidation(viewModel: SignInViewModel) {
    val email = getState<SignInState>().email
    val isEmailValid = Regex(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
    ).matches(email)
    val password = getState<SignInState>().password
    // Six characters pass, five fail.
    val isPasswordValid = password.length >= 6
    when {
        !isEmailValid || !isPasswordValid -> {
            viewModel.postUiEffect(
                this,
                ShowErrorToast(
                    ButtonLabel(R.string.error_email_password_not_correct)
                )
            )
        }

        else -> {
            viewModel.setupSentryUserUseCase.sendEvent(email = getState<SignInState>().email)
            viewModel.loginUseCase(
                getState<SignInState>().email.trim(),
                getState<SignInState>().password
            ).onFailure { throwable ->
                viewModel.handleSignInError(this, throwable)
            }
        }
    }
}
