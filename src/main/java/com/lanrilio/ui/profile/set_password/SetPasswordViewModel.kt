/*
 * Handles the set-password form: the two input fields, a visibility toggle for each, and
 * validation on submit. Each text or toggle event rewrites one field of SetPasswordState through
 * changeState. SubmitEvent checks the current values, stores both error flags, and only when both
 * checks pass calls the update use case in a coroutine with progress. doOnProgressChanged copies
 * that progress into isLoading.
 */
package com.lanrilio.ui.profile.set_password

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.password.NavigateTo
import app.password.OnConfirmPasswordChanged
import app.password.OnNewPasswordChanged
import app.password.SetPasswordEvent
import app.password.SetPasswordState
import app.password.SubmitEvent
import password.ToggleConfirmPasswordVisibility
import password.ToggleNewPasswordVisibility
import app.coroutines.continuations.UpdateUserUseCase

@HiltViewModel
class SetPasswordViewModel @Inject constructor(
    private val updatePasswordUseCase: UpdateUserUseCase
) : MviViewModel<SetPasswordState, SetPasswordEvent, NavigateTo>(
    initialState = SetPasswordState.EMPTY
) {
    override fun ModificationScope<SetPasswordState, SetPasswordEvent, NavigateTo>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState {
            copy(isLoading = progress)
        }
    }

    override fun ModificationScope<SetPasswordState, SetPasswordEvent, NavigateTo>.handleEvent() {
        when (val event = this.event) {

            is OnNewPasswordChanged -> {
                changeState {
                    // Typing does not clear the error flags; they change only on the next submit.
                    copy(new = event.new)
                }
            }

            is OnConfirmPasswordChanged -> {
                changeState {
                    copy(confirm = event.confirm)
                }
            }

            ToggleConfirmPasswordVisibility -> {
                changeState {
                    copy(confirmPasswordVisible = !confirmPasswordVisible)
                }
            }

            ToggleNewPasswordVisibility -> {
                changeState {
                    copy(newPasswordVisible = !newPasswordVisible)
                }
            }

            SubmitEvent -> {
                // Snapshots the state so that validation and the coroutine both use the same
                // values.
                val state = this.state
                // The password needs at least 6 characters and must match the non-empty confirmation
                val lengthError = state.new.length < 6
                // An empty new password fails even when the confirmation is also empty; "secret1"
                // against "secret2" fails as a mismatch.
                val matchError =
                    !(state.new.isNotEmpty() && state.new == state.confirm)
                // Both flags are written on every submit, so a passing submit clears errors shown
                // earlier.
                changeState {
                    copy(
                        newPasswordError = lengthError,
                        confirmPasswordError = matchError
                    )
                }
                if (!lengthError && !matchError)
                    runCoroutine(withProgress = true) {
                        // Passes the new password and an empty string as the two arguments.
                        updatePasswordUseCase.invoke(state.new, "")
                    }
            }
        }
    }
}
