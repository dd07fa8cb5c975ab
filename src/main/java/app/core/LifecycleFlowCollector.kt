/*
 * Collects the flow only while the lifecycle is at least STARTED, handing each value to onEach.
 */
package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.collectWhileStarted(
    lifecycle: Lifecycle,
    onEach: suspend (T) -> Unit
) {
    this.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { onEach(it) }
}
