/*
 * Immutable UI snapshot of the name screen: a current name, an edited full name, an error flag and
 * a loading flag.
 */
package app.profile.changename

import app.mvi.UiState

data class ChangeFullNameState(
    val currentName: String,
    val fullName: String,
    val fullNameError: Boolean,
    val isLoading: Boolean,
): UiState {
    companion object {
        val INITIAL = ChangeFullNameState(
            currentName = "",
            fullName = "",
            fullNameError = false,
            isLoading = false
        )
    }
}
