/*
 * Immutable state for the two-step change; handlers replace it with copy. DEFAULT starts at step 0
 * with empty addresses, no errors, an empty request id, the timer stopped and one minute in
 * timeLeft.
 */
package app.flow3

import app.mvi.UiState
import java.time.Duration

data class ChangeEmailState(
    val currentStep: Int,
    val currentEmail: String,
    val newEmail: String,
    val emailError: Boolean,
    val otpCode: String,
    val otpCodeError: Boolean,
    val isLoading: Boolean,
    val isTimerRunning: Boolean,
    val timeLeft: Duration,
    val emailChangeRequestId: String
) : UiState {
    companion object {
        val DEFAULT = ChangeEmailState(
            currentStep = 0,
            currentEmail = "",
            newEmail = "",
            emailError = false,
            otpCode = "",
            otpCodeError = false,
            isLoading = false,
            isTimerRunning = false,
            timeLeft = Duration.ofMinutes(1),
            emailChangeRequestId = ""
        )
    }
}
