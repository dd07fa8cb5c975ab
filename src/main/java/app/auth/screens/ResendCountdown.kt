package app.auth.screens

import app.ui.badge.ExploreActionDispatcher
import app.flow3.ChangeEmailState
import app.flow3.ConfigBlock
import kotlinx.coroutines.delay
import app.mvi.ModificationScope
import reducer.StateReducer
import resetpassword.ResetPasswordState
import timer.CountdownTick
import java.time.Duration

/**
 * Counts down the resend timer on the reset-password state for mode 0, or on the change-email
 * state for any other mode.
 */
class ResendCountdown(
    private val mode: Int,
    private val context: ModificationScope,
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                context.modify(ExploreActionDispatcher(mode = 22))
                // Ticks once per second until the remaining time reaches zero.
                while ((context.state as ResetPasswordState).timeLeft > Duration.ZERO) {
                    // delay is cancellable, so cancelling the coroutine ends the loop and skips
                    // the closing modify.
                    delay(1000)
                    context.modify(CountdownTick(context, 2))
                }
                context.modify(ExploreActionDispatcher(mode = 23))
            }
            else -> {
                context.modify(StateReducer(29))
                // The cast throws if state is not a ChangeEmailState.
                while ((context.state as ChangeEmailState).timeLeft > Duration.ZERO) {
                    delay(1000)
                    context.modify(CountdownTick(context, 4))
                }
                context.modify(ConfigBlock(mode = 0))
            }
        }
    }
}
