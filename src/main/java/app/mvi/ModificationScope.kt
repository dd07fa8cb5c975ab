package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class ModificationScope(
    val viewModel: MviViewModel,
    val event: UiEvent,
    val realState: MutableStateFlow<UiState>
) {
    var closed = false
    val pendingJobs = arrayListOf<Job>()

    open val state: UiState
        get() = realState.value

    open fun modify(block: (UiState) -> UiState) {
        if (closed) {
            // Only logs the misuse; the change below is still applied.
            Timber.j(IllegalStateException("Attempt to change state after ModificationScope was closed."))
        }
        applyChange(block)
    }

    fun applyChange(block: (UiState) -> UiState) {
        var prev: UiState
        var new: UiState
        // Retries when another thread changed the state between the read and the compare-and-set,
        // so block may run several times and must be free of side effects.
        do {
            prev = realState.value
            new = block(prev)
        } while (!realState.compareAndSet(prev, new))
        if (viewModel.logger != null) {
            // Uses equals, so a rebuilt but equal state is reported as unchanged.
            if (prev == new) {
                viewModel.logger?.log(viewModel) {
                    "Modification completed, state is the same, instance is $new"
                }
            }else {
                viewModel.logger?.log(viewModel) {
                    " === State modification in ${event::class.simpleName} === Previous state:\n$prev\n === After modifications:\n$new"
                }
            }
        }
    }

    /**
     * Marks the scope as closed right away, or once every pending job has completed.
     */
    fun close() {
        if (pendingJobs.isEmpty()){
            closed = true
            return
        }
        // Only jobs already in pendingJobs when close() runs are waited on.
        val onAllCompleted = { closed = true }
        // One flag per job, synchronized because completion handlers may run on different threads.
        val completed = Collections.synchronizedList(MutableList(pendingJobs.size) { false })
        pendingJobs.forEachIndexed { index, job ->
            job.invokeOnCompletion {
                completed[index] = true
                if (completed.all { it }) onAllCompleted()
            }
        }
    }

    fun runTransactional(
        context: CoroutineContext = EmptyCoroutineContext,
        reduce: suspend ModificationScope.(CoroutineScope) -> Unit,
    ) {
        viewModel.runCoroutineTransactional(this, context, true, null) { coroutineScope ->
            reduce(coroutineScope)
        }
    }
}
