/*
 * Holds the text of the three password fields, an error and a visibility flag for each field, and
 * a loading flag. initialState starts with empty strings and every flag false.
 */
package changepassword

import app.mvi.UiState

data class ChangePasswordState(
    val current: String,
    val new: String,
    val confirm: String,
    val currentPasswordError: Boolean,
    val newPasswordError: Boolean,
    val confirmPasswordError: Boolean,
    val currentPasswordVisible: Boolean,
    val newPasswordVisible: Boolean,
    val confirmPasswordVisible: Boolean,
    val isLoading: Boolean
) : UiState {
    companion object {
        val initialState = ChangePasswordState("", "", "", false, false, false, false, false, false, false)
    }
}
