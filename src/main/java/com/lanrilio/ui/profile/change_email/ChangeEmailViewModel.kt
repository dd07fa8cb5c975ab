package com.lanrilio.ui.profile.change_email

import app.analytics3.AnalyticsTracker
import app.flow3.ChangeEmailActions
import changeemail.ChangeEmailEffect
import app.flow3.ChangeEmailState
import app.flow3.NavigateTo
import app.flow3.OnEmailChanged
import app.flow3.OtpCodeChanged
import app.flow3.ShowError
import app.flow3.UserUpdated
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.ErrorCodes
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import app.mvi.ModificationScope
import journal.entry.ApiException
import app.result.ResultFailure
import strings.fromResource
import text.UiText
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.UserProfileUseCase
import app.coroutines.continuations.UserSyncUseCase

/**
 * Two-step email change. Step 0 requests a code for the new email, and step 1 confirms it with
 * that code.
 */
@HiltViewModel
class ChangeEmailViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
    val updateEmailRequestUseCase: UserProfileUseCase,
    val updateEmailConfirmUseCase: UserSyncUseCase,
    val analyticsTracker: AnalyticsTracker
) : MviViewModel<ChangeEmailState, ChangeEmailActions, ChangeEmailEffect>(ChangeEmailState.DEFAULT) {

    /**
     * Holds the running countdown so a restart can cancel it and two loops never tick at once.
     */
    private var timerJob: Job? = null

    init {
        analyticsTracker.track("change_email_open", null)

        getUserFlowUseCase.getUserFlow().filterNotNull().collectAsEvent(::UserUpdated)
    }

    fun ModificationScope<ChangeEmailState, ChangeEmailActions, ChangeEmailEffect>.startTimer() {
        if (timerJob?.isActive == true) {
            stopTimer()
        }
        timerJob = runCoroutine {
            while (true) {
                // The loop ends, not pauses, on the first tick where a request is in progress.
                // Only startTimer runs it again.
                if (state.isInProgress) {
                    return@runCoroutine
                }
                changeState {
                    // Each tick lowers the counter by one, for example 2, 1, 0. At 0 the next tick
                    // resets it to 60 and clears isCountdownActive.
                    if (resendTimer == 0) {
                        copy(isCountdownActive = false, resendTimer = 60)
                    } else {
                        copy(isCountdownActive = true, resendTimer = resendTimer - 1)
                    }
                }
                // Wait 1 second
                delay(1000)
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    override fun ModificationScope<ChangeEmailState, ChangeEmailActions, ChangeEmailEffect>.doOnError(
        appError: ResultFailure
    ) {
        // Progress is cleared first, so input is re-enabled for every failure, whatever its code.
        changeState {
            copy(isInProgress = false)
        }
        // A cause that is not an ApiException gives a null code and falls through to the common
        // error.
        val error = appError.cause as? ApiException
        when (error?.error?.code) {
            ErrorCodes.INVALID_EMAIL -> {
                postUiEffect(ShowError(UiText.fromResource(R.string.error_incorrect_email)))
            }

            ErrorCodes.EMAIL_EXISTS -> {
                postUiEffect(ShowError(UiText.fromResource(R.string.signup_error_email_exists)))
            }

            ErrorCodes.INVALID_OTP -> {
                // Only an OTP failure marks the code field as wrong.
                changeState { copy(otpCodeError = true) }
                postUiEffect(ShowError(UiText.fromResource(R.string.error_incorrect_otp_code)))
            }

            else -> postUiEffect(ShowError(UiText.fromResource(R.string.error_common)))
        }
    }

    override fun ModificationScope<ChangeEmailState, ChangeEmailActions, ChangeEmailEffect>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isInProgress = progress) }
    }

    override fun ModificationScope<ChangeEmailState, ChangeEmailActions, ChangeEmailEffect>.handleEvent() {
        when (val currentEvent = event) {
            is UserUpdated -> {
                // Each user emission resets both fields, overwriting any new email already typed.
                changeState {
                    val email = currentEvent.user.email
                    copy(currentEmail = email, newEmail = email)
                }
            }

            is OnEmailChanged -> changeState { copy(newEmail = currentEvent.email) }
            ChangeEmailActions.RequestOtp -> runCoroutine {
                // A null new email is sent as an empty string.
                updateEmailRequestUseCase(state.newEmail.orEmpty())
                // Reached only if the request returns. It clears any old code and error before the
                // confirm step.
                changeState { copy(otpCode = "", otpCodeError = false, currentStep = 1) }
                startTimer()
            }

            ChangeEmailActions.ConfirmOtp -> runCoroutine {
                val otpCode = state.otpCode
                // A null or empty code is flagged locally without calling the server.
                if (otpCode.isNullOrEmpty()) {
                    changeState { copy(otpCodeError = true) }
                    return@runCoroutine
                }
                updateEmailConfirmUseCase(state.newEmail.orEmpty(), otpCode)
                postUiEffect(NavigateTo { it.popBackStack() })
            }
            // Step 0 requests a code for the new email, step 1 confirms it
            ChangeEmailActions.Submit -> runCoroutine(sendProgress = true) {
                // Any step other than 0 or 1 does nothing.
                when (state.currentStep) {
                    0 -> {
                        updateEmailRequestUseCase(state.newEmail.orEmpty())
                        changeState { copy(otpCode = "", otpCodeError = false, currentStep = 1) }
                        startTimer()
                    }

                    1 -> {
                        val otpCode = state.otpCode
                        if (otpCode.isNullOrEmpty()) {
                            changeState { copy(otpCodeError = true) }
                        } else {
                            updateEmailConfirmUseCase(state.newEmail.orEmpty(), otpCode)
                            postUiEffect(NavigateTo { it.popBackStack() })
                        }
                    }
                }
            }
            is OtpCodeChanged -> changeState { copy(otpCode = currentEvent.otpCode) }
            ChangeEmailActions.Back -> {
                // From step 1, Back returns to email entry. Only at step 0 does it leave the
                // screen.
                if (state.currentStep > 0) {
                    changeState { copy(currentStep = state.currentStep - 1) }
                } else {
                    postUiEffect(NavigateTo { it.popBackStack() })
                }
            }
        }
    }
}
