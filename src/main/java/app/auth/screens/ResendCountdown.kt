/*
 * Runs the resend countdown on whichever screen state matches mode: 0 drives a ResetPasswordState
 * and any other value drives a ChangeEmailState. Each branch raises isTimerRunning, takes one
 * second off timeLeft after each one-second delay while it is above zero, then clears the flag and
 * sets timeLeft back to one minute. The scope's state must be the type that mode selects, or the
 * casts throw ClassCastException.
 */
package app.auth.screens

import app.flow3.ChangeEmailState
import kotlinx.coroutines.delay
import app.mvi.ModificationScope
import app.mvi.UiState
import resetpassword.ResetPasswordState
import java.time.Duration

class ResendCountdown(
    private val mode: Int,
    private val context: ModificationScope<*, *, *>,
) {
    // The state type is picked by mode, so the scope's state is handled as a plain UiState.
    @Suppress("UNCHECKED_CAST")
    private val scope get() = context as ModificationScope<UiState, *, *>

    /**
     * Suspends for about as many seconds as timeLeft holds when it starts, so it is meant to run
     * in its own coroutine.
     */
    suspend fun run() {
        when (mode) {
            0 -> {
                scope.modify { (this as ResetPasswordState).copy(isTimerRunning = true) }
                // Ticks once per second until the remaining time reaches zero.
                while ((context.state as ResetPasswordState).timeLeft > Duration.ZERO) {
                    delay(1000)
                    scope.modify { (this as ResetPasswordState).run { copy(timeLeft = timeLeft.minusSeconds(1)) } }
                }
                // Resetting to one minute makes the next run count down from 60 s.
                scope.modify { (this as ResetPasswordState).copy(isTimerRunning = false, timeLeft = Duration.ofMinutes(1)) }
            }
            else -> {
                scope.modify { (this as ChangeEmailState).copy(isTimerRunning = true) }
                while ((context.state as ChangeEmailState).timeLeft > Duration.ZERO) {
                    delay(1000)
                    scope.modify { (this as ChangeEmailState).run { copy(timeLeft = timeLeft.minusSeconds(1)) } }
                }
                scope.modify { (this as ChangeEmailState).copy(isTimerRunning = false, timeLeft = Duration.ofMinutes(1)) }
            }
        }
    }
}
