/*
 * Buffers state changes in a list instead of writing them to the flow. Reads show the stored state
 * with the buffered changes applied, and flushPending commits them all as one update.
 */
package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.util.Collections

class TransactionScope<S : UiState, E : UiEvent, F : NavEvent>(
    model: MviViewModel<S, E, F>,
    event: E,
    realState: MutableStateFlow<S>
): ModificationScope<S, E, F>(model, event, realState) {
    private val pendingChanges = Collections.synchronizedList(mutableListOf<S.() -> S>())

    /**
     * Example: a stored count of 1 with pending [+1, ×2] reads as 4, while the flow still holds 1.
     */
    override fun readState(): S = synchronized(pendingChanges) { pendingChanges.toList() }
        .fold(super.readState()) { state, modify -> modify(state) }

    override fun modify(block: S.() -> S) {
        // After the transaction is closed, changes skip the buffer and go straight to the flow.
        if (closed) {
            Timber.e(
                IllegalStateException("State changing after closing transaction is not allowed")
            )
            applyChange(block)
            return
        }

        pendingChanges.add(block)
    }

    fun flushPending() {
        // The lock is held across the apply and the clear, so no change can be added in between
        // and then lost.
        synchronized(pendingChanges) {
            if (pendingChanges.isNotEmpty()) {
                applyChange {
                    pendingChanges.fold(this) { state, reduce ->
                        reduce(state)
                    }
                }

                pendingChanges.clear()
            }
        }
    }
}
