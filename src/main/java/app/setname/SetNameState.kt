/*
 * Immutable UI state for the set-name screen: the entered name, an error flag and a loading flag.
 */
package app.setname

import app.mvi.UiState

data class SetNameState(
    val fullName: String,
    val fullNameError: Boolean,
    val isLoading: Boolean
) : UiState {
    companion object {
        /**
         * The starting state: an empty name, no error, not loading.
         */
        val INITIAL = SetNameState(
            fullName = "",
            fullNameError = false,
            isLoading = false
        )
    }
}
