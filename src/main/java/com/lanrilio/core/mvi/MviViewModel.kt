package com.lanrilio.core.mvi

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import app.crash.GlobalErrorHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import flows.emitAfterFirstSubscriber
import logging.DefaultMviLogger
import app.mvi.ModificationScope
import app.mvi.MviLogger
import app.mvi.NavEvent
import app.mvi.TransactionScope
import app.mvi.UiEvent
import app.mvi.UiState
import app.result.ExceptionResult
import app.result.ResultFailure
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * ## Usage
 * a.
 * ```
 *  model.apply {
 *   // common use case
 *   handleEvent(event)
 *   handleEventAsync(event)
 *
 *   // case when your listen and handle many events in same handler
 *   flow.collectAsEvent()
 *   flow.collectAsEvent { data -> // Data to Event }
 *  }
 *  ```
 *
 * b. In UI collect [uiState], e.g. with androidx `collectAsStateWithLifecycle()`.
 *
 * ## Concurrency
 * - `handleEvent(event)` launches the work of the event and does not wait for it. That is a most
 * common way and thus all events should be processed in this way.
 * - `handleEventAsync(event)` should be used in very special cases. Use it very carefully
 * as the invoked job may be a cause of state concurrency glitches in future.
 * - In the `ModificationScope.handleEvent()` block run background work via [runCoroutine]
 * or [runCoroutineTransactional].
 * - [collectAsEvent] extensions are useful for dispatching events to its single handler from
 * various flows.
 * - Use [scope] very carefully and try avoiding it's usage.
 *
 * ## Error handling
 * - The normal way is to use [runCatching] and return Result<T>
 * or provide default fallback to be returned. When you need to handle errors or progress
 * in different ways override [doOnError], [doOnProgressChanged].
 * - If your error handling require more events/effects to be called, you are on your own,
 * so do it with care. You may use [collectAsEvent] to make your code cleaner
 */
public abstract class MviViewModel<State : UiState, Event : UiEvent, Effect : NavEvent>(
    initialState: State,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    public val logger: MviLogger? = DefaultMviLogger(),
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. This scope is not
     * viewModelScope, so onCleared has to cancel it.
     */
    public val scope: CoroutineScope =
        CoroutineScope(dispatcher + SupervisorJob())

    private val _uiState: MutableStateFlow<State> = MutableStateFlow(initialState)
    public val uiState: StateFlow<State> = _uiState.asStateFlow()
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the effect,
     * and an effect emitted while nobody collects is dropped.
     */
    private val _uiEffect: MutableSharedFlow<Effect> = MutableSharedFlow()
    public val uiEffect: SharedFlow<Effect> = _uiEffect.asSharedFlow()

    /**
     * Event logging helper.
     */
    private fun Event.debugDescription(): String = toString()

    /**
     * Default coroutine machinery to run background work
     * with error handling via [exceptionHandler] or [doOnError] and progress delivery via [progressHandler]
     */
    public suspend fun execute(
        modification: ModificationScope<State, Event, Effect>,
        progressHandler: (suspend (ModificationScope<State, Event, Effect>, Boolean) -> Unit)?,
        exceptionHandler: (suspend (ModificationScope<State, Event, Effect>, Throwable) -> Boolean)?,
        block: suspend CoroutineScope.(ModificationScope<State, Event, Effect>) -> Unit,
    ) {
        // Paired with the false in finally, so progress is switched off after success, failure or
        // cancellation.
        progressHandler?.invoke(modification, true)
        try {
            // coroutineScope makes the block wait for children it launches and rethrows their
            // failures here, so they reach the catch below.
            coroutineScope {
                block(modification)
            }
        } catch (e: CancellationException) {
            // Cancellation exceptions are considered to be normal behaviour and are passed on
            throw e
        } catch (
            @Suppress("TooGenericExceptionCaught")
            e: Exception,
        ) {
            // A handler that returns true keeps the error out of doOnError; only reporting is
            // done. A missing handler, or false, falls through to the default path, which also
            // calls doOnError.
            val handled = exceptionHandler?.invoke(modification, e) ?: false
            if (handled) reportError(e) else handleException(modification, e)
        } finally {
            progressHandler?.invoke(modification, false)
        }
    }

    /**
     * Runs [execute] in a [TransactionScope] that is flushed and closed when the work ends
     * */
    public suspend fun executeTransactional(
        modification: ModificationScope<State, Event, Effect>,
        progressHandler: (suspend (ModificationScope<State, Event, Effect>, Boolean) -> Unit)?,
        exceptionHandler: (suspend (ModificationScope<State, Event, Effect>, Throwable) -> Boolean)?,
        block: suspend CoroutineScope.(TransactionScope<State, Event, Effect>) -> Unit,
    ) {
        // The new scope takes the event of the outer modification and writes to the same _uiState.
        val transactionScope = TransactionScope(this, modification.event, _uiState)
        try {
            execute(
                modification = transactionScope,
                progressHandler = progressHandler,
                exceptionHandler = exceptionHandler,
                block = { block(transactionScope) },
            )
        } finally {
            // Flushed before closing so updates buffered by the block are applied even when it
            // threw or was cancelled.
            transactionScope.flushPending()
            transactionScope.close()
        }
    }

    /**
     * Handle any event. Creates a [ModificationScope], handles the event in it and closes it
     */
    private fun handleEventInner(event: Event): ModificationScope<State, Event, Effect> {
        logger?.logLazy(this) { "received event: ${event.debugDescription()}" }

        val scope = ModificationScope(this, event, _uiState)
        // handleEvent runs synchronously on the caller's thread; the scope is closed as soon as it
        // returns, while jobs it launched may still be running.
        scope.handleEvent()
        scope.close()
        return scope
    }

    /**
     * Default error handling. Reports the error and passes it to [doOnError].
     */
    private fun handleException(modification: ModificationScope<State, Event, Effect>, throwable: Throwable) {
        // An ExceptionResult cause goes to the global error handler, and nothing happens when
        // that is null; any other result is recorded with Crashlytics.
        val result = GlobalErrorHandler.toResultFailure(throwable)
        when (result) {
            is ExceptionResult -> {
                GlobalErrorHandler.handler?.invoke(result.cause)
            }

            else -> {
                FirebaseCrashlytics.getInstance().recordException(result.cause)
            }
        }
        modification.doOnError(result)
    }

    private fun reportError(throwable: Throwable) {
        when (val result = GlobalErrorHandler.toResultFailure(throwable)) {
            is ExceptionResult -> {
                GlobalErrorHandler.handler?.invoke(result.cause)
            }

            else -> {
                FirebaseCrashlytics.getInstance().recordException(result.cause)
            }
        }
    }

    /**
     * Handle error in a unified way returning them on single place or do it separately
     * without `super()` call in an overriding block
     */
    public open fun ModificationScope<State, Event, Effect>.doOnError(appError: ResultFailure) = Unit

    /**
     * Handling progress to show loaders, shimmers.
     */
    public open fun ModificationScope<State, Event, Effect>.doOnProgressChanged(
        progress: Boolean,
    ) = Unit

    /**
     * Posts [effect] from [scope] without waiting for it.
     * If posting has to complete within the current work call `postUiEffectAsync`
     */
    public fun postUiEffect(
        modification: ModificationScope<State, Event, Effect>,
        effect: Effect,
        postGuaranteed: Boolean = true,
    ) {
        // This launch is not added to pendingJobs, so handleEventAsync does not wait for the
        // effect to be posted.
        scope.launch {
            postUiEffectAsync(modification, effect, postGuaranteed)
        }
    }

    /**
     * Posts [effect]. With [postGuaranteed] the effect is emitted after the first subscriber appears.
     */
    public suspend fun postUiEffectAsync(
        modification: ModificationScope<State, Event, Effect>,
        effect: Effect,
        postGuaranteed: Boolean = true,
    ) {
        logger?.logLazy(this@MviViewModel) { "post effect $effect after event ${modification.event}" }

        // Plain emit loses the effect when no collector is attached yet, for example while the
        // screen is being recreated; the guaranteed path waits for a subscriber instead.
        if (postGuaranteed) _uiEffect.emitAfterFirstSubscriber(effect)
        else _uiEffect.emit(effect)
    }

    /**
     * Runs inside handleEvent on the caller's thread; background work belongs in runCoroutine or
     * runCoroutineTransactional.
     */
    public abstract fun ModificationScope<State, Event, Effect>.handleEvent()

    /**
     * Use for individual background work. Coroutine and [ModificationScope] configuration
     * will apply to your Continuation block`{ }`.
     *
     * - Use [withProgress] to report progress to [doOnProgressChanged] for this particular work
     * - Use [exceptionHandler] for very specific shortcut back from error-handler event
     */
    public fun runCoroutine(
        modification: ModificationScope<State, Event, Effect>,
        context: CoroutineContext = EmptyCoroutineContext,
        withProgress: Boolean = false,
        exceptionHandler: (suspend (ModificationScope<State, Event, Effect>, Throwable) -> Boolean)? = null,
        block: suspend CoroutineScope.(ModificationScope<State, Event, Effect>) -> Unit,
    ): Job {
        // context is added to the scope's context, so a dispatcher passed here replaces the
        // default one.
        val job = scope.launch(context) {
            execute(
                modification = modification,
                progressHandler = if (withProgress) {
                    { m, indicator -> m.doOnProgressChanged(indicator) }
                } else {
                    null
                },
                exceptionHandler = exceptionHandler,
                block = block,
            )
        }
        // Recorded so that handleEventAsync can join this work.
        modification.pendingJobs += job // Add as pending job
        return job
    }

    /**
     * Use for individual background work that updates model multiple times. Coroutine and
     * [TransactionScope] configuration will apply to your Continuation block`{ }`.
     *
     * - Use [withProgress] to report progress to [doOnProgressChanged] for this particular work
     * - Use [exceptionHandler] for very specific shortcut back from error-handler event
     *
     * State will be flushed at the end of block.
     */
    public fun runCoroutineTransactional(
        modification: ModificationScope<State, Event, Effect>,
        context: CoroutineContext = EmptyCoroutineContext,
        withProgress: Boolean = false,
        exceptionHandler: (suspend (ModificationScope<State, Event, Effect>, Throwable) -> Boolean)? = null,
        block: suspend CoroutineScope.(TransactionScope<State, Event, Effect>) -> Unit,
    ): Job {
        val job = scope.launch(context) {
            executeTransactional(
                modification = modification,
                progressHandler = if (withProgress) {
                    { m, indicator -> m.doOnProgressChanged(indicator) }
                } else {
                    null
                },
                exceptionHandler = exceptionHandler,
                block = block,
            )
        }
        modification.pendingJobs += job // Add as pending job
        return job
    }

    /** Same as [collectAsEvent] with the flow passed as the first argument. */
    @JvmName("collectFlowAsEvent")
    public fun <T> collectAsEvent(flow: Flow<T>, action: suspend (T) -> Event?): Job =
        flow.collectAsEvent(action)

    public fun Flow<Event>.collectAsEvent(): Job {
        // The identity transform passes every value on as an event.
        return collectAsEvent { it }
    }

    /**
     * Collect this flow and call [transform] to turn each value into an event to be handled
     */
    public fun <T> Flow<T>.collectAsEvent(transform: suspend (T) -> Event?): Job {
        // Collection runs in scope and stops when onCleared cancels it. Null results are skipped,
        // and each event is handled without waiting for its work.
        return scope.launch {
            this@collectAsEvent.collect { value ->
                transform(value)?.let { handleEvent(it) }
            }
        }
    }

    @CallSuper
    public override fun onCleared() {
        super.onCleared()
        // Without this, work launched in scope, including collectAsEvent collectors, would keep
        // running after the ViewModel is cleared.
        scope.cancel()
    }

    /**
     * Same as [runCoroutine] but reports progress to the given [progressHandler]
     */
    public fun runCoroutine(
        modification: ModificationScope<State, Event, Effect>,
        context: CoroutineContext = EmptyCoroutineContext,
        progressHandler: (suspend (ModificationScope<State, Event, Effect>, Boolean) -> Unit)?,
        exceptionHandler: (suspend (ModificationScope<State, Event, Effect>, Throwable) -> Boolean)? = null,
        block: suspend CoroutineScope.(ModificationScope<State, Event, Effect>) -> Unit,
    ): Job {
        // progressHandler has no default, so calls that leave it out resolve to the withProgress
        // overload.
        val job = scope.launch(context) {
            execute(
                modification = modification,
                progressHandler = progressHandler,
                exceptionHandler = exceptionHandler,
                block = block,
            )
        }
        modification.pendingJobs += job // Add as pending job
        return job
    }

    public fun runCoroutineTransactional(
        modification: ModificationScope<State, Event, Effect>,
        context: CoroutineContext = EmptyCoroutineContext,
        progressHandler: (suspend (ModificationScope<State, Event, Effect>, Boolean) -> Unit)?,
        exceptionHandler: (suspend (ModificationScope<State, Event, Effect>, Throwable) -> Boolean)? = null,
        block: suspend CoroutineScope.(TransactionScope<State, Event, Effect>) -> Unit,
    ): Job {
        val job = scope.launch(context) {
            executeTransactional(
                modification = modification,
                progressHandler = progressHandler,
                exceptionHandler = exceptionHandler,
                block = block,
            )
        }
        modification.pendingJobs += job // Add as pending job
        return job
    }

    /**
     * Handles [event] and suspends until the jobs created in its modification complete
     */
    public suspend fun handleEventAsync(event: Event) {
        // Every job started through runCoroutine or runCoroutineTransactional during handleEvent
        // is in pendingJobs by now. With none, joinAll returns at once.
        val modificationScope = handleEventInner(event)
        modificationScope.pendingJobs.joinAll()
    }

    /**
     * Handles [event]. Launches jobs created in modification
     * without waiting for them to complete
     */
    public fun handleEvent(event: Event) {
        // The returned scope is ignored; its jobs keep running on their own.
        handleEventInner(event)
    }
}
