/*
 * Turns three visibility flags on in order from one coroutine: the first after 200 ms, the second
 * 500 ms later and the final after another 500 ms; cancelling stops the rest.
 */
package app.onboarding.review

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedStateReveal(
    val firstVisible: MutableState<Boolean>,
    val secondVisible: MutableState<Boolean>,
    val finalVisible: MutableState<Boolean>
) {
    suspend fun reveal() {
        delay(200L)
        firstVisible.value = true
        delay(500L)
        secondVisible.value = true
        delay(500L)
        finalVisible.value = true
    }
}
