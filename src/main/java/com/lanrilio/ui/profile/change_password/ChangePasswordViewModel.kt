package com.lanrilio.ui.profile.change_password

import app.analytics3.AnalyticsTracker
import changepassword.ChangePasswordState
import changepassword.ChangePasswordViewModelBase
import changepassword.ConfirmPasswordChanged
import changepassword.CurrentPasswordChanged
import changepassword.NewPasswordChanged
import changepassword.PasswordStateHolder
import changepassword.SubmitPasswordEvent
import changepassword.ToggleVisibilityEvent
import changepassword.ValidateNewPasswordEvent
import changepassword.ValidateOldPasswordEvent
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.mvi.ModificationScope
import app.coroutines.continuations.UpdateUserUseCase

/**
 * Holds three password fields and three visibility flags. Submitting navigates on both success and
 * failure.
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
        changeState { copy(isInProgress = progress) }
    }

    override fun ModificationScope<ChangePasswordState, ChangePasswordViewModelBase, PasswordStateHolder>.handleEvent() {
        // Text events overwrite their field with no validation, and the other events only flip a
        // boolean flag.
        when (val e = event) {
            ValidateOldPasswordEvent -> changeState {
                copy(isConfirmPasswordVisible = !isConfirmPasswordVisible)
            }
            ValidateNewPasswordEvent -> changeState {
                copy(isCurrentPasswordVisible = !isCurrentPasswordVisible)
            }
            ToggleVisibilityEvent -> changeState {
                copy(isNewPasswordVisible = !isNewPasswordVisible)
            }
            is ConfirmPasswordChanged -> changeState {
                copy(confirmPassword = e.confirmPassword)
            }
            is CurrentPasswordChanged -> changeState {
                copy(currentPassword = e.currentPassword)
            }
            is NewPasswordChanged -> changeState {
                copy(newPassword = e.newPassword)
            }
            // The fields are read from state when the coroutine runs and all three go to the use
            // case unchanged. Nothing here checks that the new and confirm values match.
            SubmitPasswordEvent -> runCoroutine(withProgress = true) {
                updatePasswordUseCase.invoke(state.currentPassword, state.newPassword, state.confirmPassword).onSuccess {
                    // Tracked before navigating, and only on success, so failed attempts never
                    // reach analytics.
                    analyticsTracker.passwordChanged()
                    navigate(PasswordStateHolder.PasswordChanged)
                }.onError { message ->
                    navigate(
                        PasswordStateHolder.ShowMessage(
                            message = message,
                        )
                    )
                }
            }
        }
    }
}
