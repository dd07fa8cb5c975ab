package app.onboarding.review

import androidx.compose.runtime.MutableState
import app.ui.events.TrackingAction
import kotlinx.coroutines.delay

/**
 * After 2500 ms, sets flag before sending TrackingAction (the reviews animation has finished). Cancelling earlier skips both.
 */
class DelayedInvokeAction(
    val onDone: (Any?) -> Unit,
    val flag: MutableState<Boolean>
) {
    suspend fun run() {
        delay(2500L)
        flag.value = true
        onDone(TrackingAction)
    }
}
