/*
 * Each collector turns a Compose State into a flow with snapshotFlow and hands changed values to
 * onChange. Modes 0, 1, 3 and 4 build the same pipeline. Collection never finishes by itself,
 * because snapshotFlow does not complete; it runs until the calling coroutine is cancelled.
 */
package ui.chats.chat

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

private suspend fun collectStateMode0(
    state: State<Any?>,
    onChange: (state: Any?) -> Unit,
) {
    // Repeats are dropped, then nulls, then a value is passed on only after 100 ms with nothing
    // newer. For example, A at 0 ms and B at 50 ms deliver only B, at 150 ms. A then null then A
    // within 100 ms delivers A once.
    snapshotFlow { state.value }
        .distinctUntilChanged()
        .filter { it != null }
        .debounce(100)
        .collect { value ->
            onChange(value)
        }
}

private suspend fun collectStateMode1(
    state: State<Any?>,
    onChange: (state: Any?) -> Unit,
) {
    snapshotFlow { state.value }
        .distinctUntilChanged()
        .filter { it != null }
        .debounce(100)
        .collect { value ->
            onChange(value)
        }
}

// Unlike the other modes, every distinct value is delivered right away.
private suspend fun collectStateMode2(
    state: State<Any?>,
    onChange: (state: Any?) -> Unit,
) {
    snapshotFlow { state.value }
        .distinctUntilChanged()
        .collect { value ->
            onChange(value)
        }
}

private suspend fun collectStateMode3(
    state: State<Any?>,
    onChange: (state: Any?) -> Unit,
) {
    snapshotFlow { state.value }
        .distinctUntilChanged()
        .filter { it != null }
        .debounce(100)
        .collect { value ->
            onChange(value)
        }
}

private suspend fun collectStateMode4(
    state: State<Any?>,
    onChange: (state: Any?) -> Unit,
) {
    snapshotFlow { state.value }
        .distinctUntilChanged()
        .filter { it != null }
        .debounce(100)
        .collect { value ->
            onChange(value)
        }
}
