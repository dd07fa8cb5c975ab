package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.util.Collections

class TransactionScope(
    model: MviViewModel,
    event: UiEvent,
    realState: MutableStateFlow<UiState>
): ModificationScope(model, event, realState) {
    private val pendingChanges = Collections.synchronizedList(mutableListOf<(UiState)-> UiState>())

    /**
     * Reads inside a transaction see their own queued changes layered over the real state.
     */
    override val state: UiState
        get() = pendingChanges.fold(super.state){state, modify -> modify(state) }

    /**
     * Until close, changes are queued rather than applied; after close they go straight to the
     * real state.
     */
    override fun modify(block: (UiState) -> UiState) {
        if (closed) {
            Timber.j(
                IllegalStateException("State changing after closing transaction is not allowed")
            )
            applyChange(block)
            return
        }

        pendingChanges.add(block)
    }

    fun flushPending() {
        // Holding the list's own lock blocks concurrent add calls, so nothing queued between the
        // fold and clear is lost.
        synchronized(pendingChanges) {
            if (pendingChanges.isNotEmpty()) {
                applyChange { state1 ->
                    pendingChanges.fold(state1) { state, reduce ->
                        reduce(state)
                    }
                }

                pendingChanges.clear()
            }
        }
    }
}
