/*
 * Gives an event handler access to the view model's state flow, plus ways to change that state,
 * post UI effects and launch coroutines for the event. All reads go through readState, so a
 * subclass can show changes that are not yet applied, and all writes end in applyChange. The
 * closed flag is set by close once every tracked job finishes; changes made after that are logged
 * as errors but still applied.
 */
package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class ModificationScope<S : UiState, E : UiEvent, F : NavEvent>(
    val viewModel: MviViewModel<S, E, F>,
    val event: E,
    val realState: MutableStateFlow<S>
) {
    /**
     * Set from job completion callbacks that may run on other threads and read by modify, so it is
     * volatile.
     */
    @Volatile
    var closed = false
    // Jobs launched from other jobs of this scope are added while handleEventAsync iterates it.
    val pendingJobs: MutableList<Job> = CopyOnWriteArrayList()

    /**
     * Without this, the getter would compile to getState() and clash on the JVM with the getState
     * function below.
     */
    @get:JvmName("state")
    val state: S
        get() = readState()

    val currentState: S
        get() = readState()

    fun getState(): S = readState()

    protected open fun readState(): S = realState.value

    open fun modify(block: S.() -> S) {
        // Closing is not enforced here: the error is only logged and the change is still applied.
        if (closed) {
            Timber.e(IllegalStateException("Attempt to change state after ModificationScope was closed."))
        }
        applyChange(block)
    }

    fun changeState(block: S.() -> S) = modify(block)

    fun postUiEffect(effect: F, postGuaranteed: Boolean = true) =
        viewModel.postUiEffect(this, effect, postGuaranteed)

    suspend fun postUiEffectAsync(effect: F, postGuaranteed: Boolean = true) =
        viewModel.postUiEffectAsync(this, effect, postGuaranteed)

    fun navigate(effect: F) = postUiEffect(effect)

    fun emitNavigation(effect: () -> F) = postUiEffect(effect())

    fun runCoroutine(
        context: CoroutineContext = EmptyCoroutineContext,
        withProgress: Boolean = false,
        exceptionHandler: (suspend (ModificationScope<S, E, F>, Throwable) -> Boolean)? = null,
        block: suspend CoroutineScope.(ModificationScope<S, E, F>) -> Unit,
    ): Job = viewModel.runCoroutine(this, context, withProgress, exceptionHandler, block)

    fun runCoroutineTransactional(
        context: CoroutineContext = EmptyCoroutineContext,
        withProgress: Boolean = false,
        exceptionHandler: (suspend (ModificationScope<S, E, F>, Throwable) -> Boolean)? = null,
        block: suspend CoroutineScope.(TransactionScope<S, E, F>) -> Unit,
    ): Job = viewModel.runCoroutineTransactional(this, context, withProgress, exceptionHandler, block)

    fun applyChange(block: S.() -> S) {
        var prev: S
        var new: S
        // If another writer replaces the value between reading prev and setting new, compareAndSet
        // fails and block runs again on the fresh value, so block may run more than once.
        do {
            prev = realState.value
            new = block(prev)
        } while (!realState.compareAndSet(prev, new))
        if (viewModel.logger != null) {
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
        val onAllCompleted = { closed = true }
        // Keeps one flag for each job present now, and the last job to finish closes the scope.
        // Example: with two jobs, the first ending gives [true, false] and the second gives [true,
        // true], which sets closed. Jobs added after this call are not counted.
        val completed = Collections.synchronizedList(MutableList(pendingJobs.size) { false })
        pendingJobs.forEachIndexed { index, job ->
            job.invokeOnCompletion {
                completed[index] = true
                if (completed.all { it }) onAllCompleted()
            }
        }
    }

    /** Outcome of a repository call that a view model reads in its scope. */
    sealed class Result<out T>
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: List<String>) : Result<Nothing>()

    /**
     * Launches a transaction with progress enabled and no custom exception handler, calling reduce
     * with the transaction as receiver and the coroutine scope as argument.
     */
    fun runTransactional(
        context: CoroutineContext = EmptyCoroutineContext,
        reduce: suspend ModificationScope<S, E, F>.(CoroutineScope) -> Unit,
    ) {
        viewModel.runCoroutineTransactional(this, context, true, null) { transaction ->
            transaction.reduce(this)
        }
    }
}
