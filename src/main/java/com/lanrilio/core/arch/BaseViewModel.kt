/*
 * Gives view models a coroutine scope that is cancelled with the view model and a launcher that
 * catches and reports failures. It also keeps a progress flag shared by overlapping jobs. Each job
 * started with withProgress raises a counter when it starts and lowers it in finally, so progress
 * stays true until the last such job ends.
 */
package com.lanrilio.core.arch

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import app.crash.GlobalErrorHandler
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model without the MVI event loop: background work runs in [scope] through [runCoroutine],
 * whose failures are reported like MviViewModel's, and [progress] is true while work started with
 * withProgress runs.
 */
abstract class BaseViewModel(
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope itself.
     */
    val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Counts the withProgress jobs now running, and progress is true while it is above zero. For
     * example, two jobs start (2) and one ends (1), so progress is still true.
     */
    private val running = AtomicInteger()
    private val _progress = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = _progress.asStateFlow()

    fun runCoroutine(
        context: CoroutineContext = EmptyCoroutineContext,
        withProgress: Boolean = false,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context) {
        // The counter change and the flow write happen under one lock. Without it, a job ending
        // and another starting could write their values in the wrong order and leave progress
        // false while a job runs.
        if (withProgress) synchronized(running) { _progress.value = running.incrementAndGet() > 0 }
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that cancelling the scope stops the job instead of being
            // reported as a failure.
            throw e
        } catch (
            @Suppress("TooGenericExceptionCaught")
            e: Exception,
        ) {
            // An ExceptionResult goes to the global handler, and nothing happens if no handler is
            // set. Any other result's cause is recorded in Crashlytics.
            val result = GlobalErrorHandler.toResultFailure(e)
            if (result is ExceptionResult) GlobalErrorHandler.handler?.invoke(result.cause)
            else FirebaseCrashlytics.getInstance().recordException(result.cause)
        } finally {
            if (withProgress) synchronized(running) { _progress.value = running.decrementAndGet() > 0 }
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope after super stops every job launched by runCoroutine once the view
        // model is cleared.
        scope.cancel()
    }
}
