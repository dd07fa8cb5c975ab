/*
 * Holds the sign-up form as a UiState: the three field texts, a loading flag, a
 * password-visibility flag and one error flag per field.
 */
package app.haptic

import app.mvi.UiState

data class SignUpState(
    val fullName: String,
    val email: String,
    val password: String,
    val isLoading: Boolean,
    val isPasswordVisible: Boolean,
    val fullNameError: Boolean,
    val emailError: Boolean,
    val passwordError: Boolean
) : UiState {
    companion object {
        /**
         * EMPTY sets every text field to an empty string and every flag to false, so a new state
         * can be made from it with copy.
         */
        val EMPTY = SignUpState(
            fullName = "",
            email = "",
            password = "",
            isLoading = false,
            isPasswordVisible = false,
            fullNameError = false,
            emailError = false,
            passwordError = false
        )
    }
}
