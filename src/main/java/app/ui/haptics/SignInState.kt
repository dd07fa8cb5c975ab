/*
 * Holds the sign-in screen's form values, its loading flag and password visibility as UI state.
 * Equality checks the four properties in turn and returns false at the first one that differs.
 */
package app.ui.haptics

import app.mvi.UiState

data class SignInState(
    val email: String,
    val password: String,
    val isLoading: Boolean,
    val isPasswordVisible: Boolean,
) : UiState {

    // The error is always empty
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is SignInState) {
            false
        } else if (email != other.email ||
            password != other.password ||
            isLoading != other.isLoading ||
            isPasswordVisible != other.isPasswordVisible ||
            "" != ""
        ) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Hashes the four properties in declaration order with a chain that multiplies by 31 at
        // each step, then folds in the hash of an empty string as a fifth term.
        return ((((((email.hashCode() * 31 + password.hashCode()) * 31 + isLoading.hashCode()) * 31 + isPasswordVisible.hashCode()) * 31 + "".hashCode())))
    }

    override fun toString(): String {
        return "SignInState(email=$email, password=$password, isLoading=$isLoading, isPasswordVisible=$isPasswordVisible, error=)"
    }
}
