/*
 * Immutable UI state for the set-password form: both field texts, a loading flag, and per-field
 * visibility and error flags.
 */
package app.password

import app.mvi.UiState

data class SetPasswordState(
    val new: String,
    val confirm: String,
    val isLoading: Boolean,
    val newPasswordVisible: Boolean,
    val confirmPasswordVisible: Boolean,
    val newPasswordError: Boolean,
    val confirmPasswordError: Boolean
) : UiState {
    companion object {
        /**
         * Starting state: empty fields, hidden text, no loading, no errors.
         */
        val EMPTY = SetPasswordState(
            new = "", confirm = "", isLoading = false,
            newPasswordVisible = false, confirmPasswordVisible = false,
            newPasswordError = false, confirmPasswordError = false
        )
    }
}
