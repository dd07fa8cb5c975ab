/*
 * Drives a two-step email change: step 0 requests a code for the new address and step 1 confirms
 * it with that code. handleEvent routes events into state changes or into ChangeEmailActions,
 * which is built around this view model and performs the requests. doOnProgressChanged mirrors
 * progress into isLoading, and doOnError clears it and maps API error codes to messages. The user
 * flow keeps currentEmail and newEmail in step with the stored profile, and startTimer counts a
 * resend countdown in state.
 */
package com.lanrilio.ui.profile.change_email

import app.analytics3.AnalyticsTracker
import app.flow3.ChangeEmailActions
import app.flow3.AbstractWelcomeCallback
import app.flow3.AbstractWelcomeListener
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
import app.error.ApiException
import app.result.ResultFailure
import app.shape.ButtonLabel
import java.time.Duration
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.UserProfileUseCase
import app.coroutines.continuations.UserSyncUseCase

@HiltViewModel
class ChangeEmailViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
    val updateEmailRequestUseCase: UserProfileUseCase,
    val updateEmailConfirmUseCase: UserSyncUseCase,
    val analyticsTracker: AnalyticsTracker
) : MviViewModel<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>(ChangeEmailState.DEFAULT) {

    /**
     * Holds the running countdown so a new startTimer call can cancel the old one instead of
     * running two loops that both lower timeLeft.
     */
    private var timerJob: Job? = null

    private val actions = ChangeEmailActions(this)

    init {
        // Sent once per view model creation, with no extra properties.
        analyticsTracker.track("change_email_open", null)

        // Every emission overwrites both emails, so a new user value also discards any address
        // typed into newEmail.
        getUserFlowUseCase.getUserFlow().filterNotNull().collectAsEvent(::UserUpdated)
    }

    fun ModificationScope<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>.startTimer() {
        if (timerJob?.isActive == true) {
            stopTimer()
        }
        timerJob = runCoroutine {
            while (true) {
                // A request in progress ends the loop with no state change; timeLeft keeps its
                // value until startTimer is called again.
                if (state.isLoading) {
                    return@runCoroutine
                }
                // Read before the update, so the tick that finds zero resets the time and then
                // ends the loop. From 3 seconds: 3→2, 2→1, 1→0, then reset to 60 seconds with
                // isTimerRunning false, after three one-second delays.
                val finished = state.timeLeft.isZero
                changeState {
                    // Each tick lowers the time left by a second. At 0 the next tick resets it to a
                    // minute and clears isTimerRunning.
                    if (timeLeft.isZero) {
                        copy(isTimerRunning = false, timeLeft = Duration.ofMinutes(1))
                    } else {
                        copy(isTimerRunning = true, timeLeft = timeLeft.minusSeconds(1))
                    }
                }
                if (finished) {
                    return@runCoroutine
                }
                // Wait 1 second
                delay(1000)
            }
        }
    }

    /**
     * Clearing the field after cancel means a later isActive check sees null rather than a
     * cancelled job.
     */
    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    override fun ModificationScope<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>.doOnError(
        appError: ResultFailure
    ) {
        changeState {
            copy(isLoading = false)
        }
        // A failure whose cause is not an ApiException gives a null code and falls to the common
        // error message.
        val error = appError.cause as? ApiException
        when (error?.code) {
            ErrorCodes.INVALID_EMAIL -> {
                postUiEffect(ShowError(ButtonLabel(R.string.error_incorrect_email)))
            }

            ErrorCodes.EMAIL_EXISTS -> {
                postUiEffect(ShowError(ButtonLabel(R.string.signup_error_email_exists)))
            }

            ErrorCodes.INVALID_OTP -> {
                // Only a wrong code marks the code field itself; email errors show a message
                // alone.
                changeState { copy(otpCodeError = true) }
                postUiEffect(ShowError(ButtonLabel(R.string.error_incorrect_otp_code)))
            }

            else -> postUiEffect(ShowError(ButtonLabel(R.string.error_common)))
        }
    }

    override fun ModificationScope<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<ChangeEmailState, AbstractWelcomeCallback, AbstractWelcomeListener>.handleEvent() {
        when (val currentEvent = event) {
            is UserUpdated -> {
                changeState {
                    // Both fields start equal, so the new email field opens prefilled with the
                    // current address.
                    val email = currentEvent.user.email
                    copy(currentEmail = email, newEmail = email)
                }
            }

            is OnEmailChanged -> changeState { copy(newEmail = currentEvent.email) }
            // Resends the code to the new email.
            ChangeEmailActions.RequestOtp -> runCoroutine(withProgress = true) {
                with(actions) { it.resendEmailCode() }
            }

            ChangeEmailActions.ConfirmOtp -> runCoroutine(withProgress = true) {
                with(actions) { it.confirmEmailChange() }
            }
            // Step 0 requests a code for the new email, step 1 confirms it
            ChangeEmailActions.Submit -> runCoroutine(withProgress = true) {
                // Any step other than 0 or 1 still runs with progress but calls no action.
                when (state.currentStep) {
                    0 -> with(actions) { it.requestEmailChange() }
                    1 -> with(actions) { it.confirmEmailChange() }
                }
            }
            is OtpCodeChanged -> changeState { copy(otpCode = currentEvent.otpCode) }
            ChangeEmailActions.Back -> {
                // Back goes to the previous step first and leaves the screen only from step 0.
                if (state.currentStep > 0) {
                    changeState { copy(currentStep = state.currentStep - 1) }
                } else {
                    postUiEffect(NavigateTo { it.popBackStack() })
                }
            }
        }
    }
}
