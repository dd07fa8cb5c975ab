/*
 * Builds deferred suspend lambdas that, once invoked inside a coroutine, pass a scope, an error
 * handler and an action block to the view model's execute or executeTransactional. The
 * logCompletion flag decides whether a completion handler is attached that logs the event's class
 * name and success flag.
 */
package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope

internal fun <S : UiState, E : UiEvent, F : NavEvent> executeAction(
    logCompletion: Boolean,
    viewModel: MviViewModel<S, E, F>,
    scope: ModificationScope<S, E, F>,
    onError: suspend (ModificationScope<S, E, F>, Throwable) -> Boolean,
    block: suspend CoroutineScope.(ModificationScope<S, E, F>) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    if (logCompletion) {
        // The completion message is written only when the view model has a logger; a null logger
        // skips it.
        viewModel.execute(scope, { completedScope, success ->
            viewModel.logger?.log(viewModel) { "${completedScope.event::class.simpleName} completed, success=$success" }
        }, onError, block)
    } else {
        // No completion handler is passed, so nothing is logged when the action finishes.
        viewModel.execute(scope, null, onError, block)
    }
}

internal fun <S : UiState, E : UiEvent, F : NavEvent> executeTransactionalAction(
    logCompletion: Boolean,
    viewModel: MviViewModel<S, E, F>,
    scope: TransactionScope<S, E, F>,
    onError: suspend (ModificationScope<S, E, F>, Throwable) -> Boolean,
    block: suspend CoroutineScope.(TransactionScope<S, E, F>) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    if (logCompletion) {
        viewModel.executeTransactional(scope, { completedScope, success ->
            viewModel.logger?.log(viewModel) { "${completedScope.event::class.simpleName} completed, success=$success" }
        }, onError, block)
    } else {
        viewModel.executeTransactional(scope, null, onError, block)
    }
}
