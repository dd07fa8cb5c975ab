/*
 * Wraps an action so that calls within 300 ms of the last accepted call are ignored. The timer
 * survives recomposition, and the newest action always runs.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun debounce(action: () -> Unit): () -> Unit {
    val updatedAction by rememberUpdatedState(action)
    return remember {
        var lastClickTime = 0L
        val minIntervalMillis = 300
        // 防抖動操作
        {
            val currentTime = System.currentTimeMillis()
            // If the last call ran at 1000, a call at 1250 is dropped and a call at 1300 runs.
            if (currentTime - lastClickTime >= minIntervalMillis) {
                lastClickTime = currentTime
                updatedAction()
            }
        }
    }
}
