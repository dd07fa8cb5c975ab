/*
 * Tracks one asynchronous outcome as Compose state. result holds a FontState and error holds a
 * Throwable. The four derived flags read both through StateProbe, so they recompute whenever
 * either value is written.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred
import model.FontState

class LoadResult : State<FontState?> {

    val deferred: CompletableDeferred<Any?> = CompletableDeferred()
    val result: MutableState<FontState?> = mutableStateOf<FontState?>(null)
    val error: MutableState<Throwable?> = mutableStateOf<Throwable?>(null)
    val isPending: State<Boolean> = derivedStateOf(StateProbe(this, 2))
    val isDone: State<Boolean> = derivedStateOf(StateProbe(this, 0))
    val hasError: State<Boolean> = derivedStateOf(StateProbe(this, 1))
    val hasValue: State<Boolean> = derivedStateOf(StateProbe(this, 3))

    /**
     * Reads as null both while pending and after a failure, so callers need hasError to tell these
     * two cases apart.
     */
    override val value: FontState?
        get() = result.value

}
