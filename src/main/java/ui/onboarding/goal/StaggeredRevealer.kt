/*
 * Returns a coroutine block that reveals onboarding goals by index in a SnapshotStateMap, picking
 * the goals list from versionCode.
 */
package ui.onboarding.goal

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.ui.events.OnBoardingState
import app.ui.events.RevealCompleteSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Marks the goals as revealed one after another and signals once the last one is shown.
fun StaggeredRevealer(
    state: OnBoardingState,
    revealedGoalsState: SnapshotStateMap<Int, Boolean>,
    versionCode: Int,
    onEvent: (RevealCompleteSignal) -> Unit
): suspend CoroutineScope.() -> Unit = {
    delay(200)
    if (versionCode == 0) {
        // With 3 goals, keys 0, 1 and 2 turn true at about 200, 700 and 1200 ms, and the signal
        // follows at about 1700 ms.
        val lastIndex = state.goals.lastIndex
        state.goals.forEachIndexed { index, _ ->
            revealedGoalsState[index] = true
            delay(500)
            // An empty list never reaches this point, so no signal is sent.
            if (index == lastIndex) {
                onEvent(RevealCompleteSignal)
            }
        }
    } else {
        // Any nonzero versionCode uses goalsV3, with the same 500 ms spacing.
        val lastIndex = state.goalsV3.lastIndex
        state.goalsV3.forEachIndexed { index, _ ->
            revealedGoalsState[index] = true
            delay(500)
            if (index == lastIndex) {
                onEvent(RevealCompleteSignal)
            }
        }
    }
}
