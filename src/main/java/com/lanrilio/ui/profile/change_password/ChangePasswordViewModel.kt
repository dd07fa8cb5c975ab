/*
 * Drives the change-password form with MVI events. Edit events copy each typed value into state,
 * and three toggle events each flip one visibility flag. SubmitPasswordEvent runs the match check
 * and the server call inside a coroutine started with progress. On success it records an analytics
 * event and navigates by route; on failure the outcome depends on the type of error.
 */
package com.lanrilio.ui.profile.change_password

import app.analytics3.AnalyticsTracker
import changepassword.ChangePasswordState
import changepassword.ChangePasswordViewModelBase
import changepassword.NavigateTo
import changepassword.OnConfirmPasswordChanged
import changepassword.OnCurrentPasswordChanged
import changepassword.OnNewPasswordChanged
import changepassword.PasswordStateHolder
import changepassword.ShowError
import changepassword.SubmitPasswordEvent
import changepassword.ToggleVisibilityEvent
import changepassword.ValidateNewPasswordEvent
import changepassword.ValidateOldPasswordEvent
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.coroutines.continuations.UpdateUserUseCase
import app.error.ApiException
import app.shape.ButtonLabel
import com.lanrilio.R

/**
 * Holds three password fields and three visibility flags. Submitting checks that the new password
 * was typed the same twice; the server checks the current one.
 */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val updatePasswordUseCase: UpdateUserUseCase,
) : MviViewModel<ChangePasswordState, ChangePasswordViewModelBase, PasswordStateHolder>(
    ChangePasswordState.initialState,
) {
    override fun ModificationScope<ChangePasswordState, ChangePasswordViewModelBase, PasswordStateHolder>.doOnProgressChanged(
        progress: Boolean,
    ) {
        // The progress flag is copied into isLoading, so the form shows loading while work started
        // with withProgress = true is running.
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<ChangePasswordState, ChangePasswordViewModelBase, PasswordStateHolder>.handleEvent() {
        when (val e = event) {
            ValidateOldPasswordEvent -> changeState {
                copy(confirmPasswordVisible = !confirmPasswordVisible)
            }
            ValidateNewPasswordEvent -> changeState {
                copy(currentPasswordVisible = !currentPasswordVisible)
            }
            ToggleVisibilityEvent -> changeState {
                copy(newPasswordVisible = !newPasswordVisible)
            }
            is OnConfirmPasswordChanged -> changeState {
                copy(confirm = e.confirm)
            }
            is OnCurrentPasswordChanged -> changeState {
                copy(current = e.current)
            }
            is OnNewPasswordChanged -> changeState {
                copy(new = e.new)
            }
            // The fields are read from state when the coroutine runs. Mismatched new and confirm
            // values are flagged here and never sent.
            SubmitPasswordEvent -> runCoroutine(withProgress = true) {
                // Example: new "abc1" with confirm "abc1" passes and reaches the server; "abc1"
                // with "abc2" sets confirmPasswordError and makes no call.
                val mismatch = state.new != state.confirm
                // Both error flags are reset on every submit, so a current-password error from an
                // earlier try is cleared even when this try stops at the mismatch.
                changeState { copy(currentPasswordError = false, confirmPasswordError = mismatch) }
                if (mismatch) return@runCoroutine
                updatePasswordUseCase.invoke(state.new, state.current).onSuccess {
                    analyticsTracker.track("password_changed", null)
                    navigate(NavigateTo("changed-password"))
                }.onFailure { error ->
                    // The server refuses a wrong current password with an API error.
                    if (error is ApiException) changeState { copy(currentPasswordError = true) }
                    else navigate(ShowError(ButtonLabel(R.string.error_common)))
                }
            }
        }
    }
}
