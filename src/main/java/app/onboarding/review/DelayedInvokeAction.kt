package app.onboarding.review

import androidx.compose.runtime.MutableState
import events.DelayElapsedEvent
import kotlinx.coroutines.delay

/**
 * After 2500 ms, sets flag before sending DelayElapsedEvent. Cancelling earlier skips both.
 */
class DelayedInvokeAction(
    val onDone: (Any?) -> Unit,
    val flag: MutableState<Boolean>
) {
    suspend fun run() {
        delay(2500L)
        flag.value = true
        onDone(DelayElapsedEvent)
    }
}
