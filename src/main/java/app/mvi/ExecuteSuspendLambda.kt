package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the work lazily; nothing runs until the returned lambda is invoked in a coroutine.
 */
internal fun executeAction(
    logCompletion: Boolean,
    viewModel: MviViewModel,
    scope: ModificationScope,
    onError: suspend (ModificationScope, Throwable) -> Unit,
    block: suspend ModificationScope.(CoroutineScope) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    if (logCompletion) {
        // The completion handler only logs the event name and success flag.
        viewModel.execute(scope, { completedScope, success ->
            viewModel.logger?.log(viewModel) { "${completedScope.event::class.simpleName} completed, success=$success" }
        }, onError, block)
    } else {
        viewModel.execute(scope, null, onError, block)
    }
}

/**
 * Same as executeAction, but for transactional scopes.
 */
internal fun executeTransactionalAction(
    logCompletion: Boolean,
    viewModel: MviViewModel,
    scope: TransactionScope,
    onError: suspend (ModificationScope, Throwable) -> Unit,
    block: suspend TransactionScope.(CoroutineScope) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    if (logCompletion) {
        viewModel.executeTransactional(scope, { completedScope, success ->
            viewModel.logger?.log(viewModel) { "${completedScope.event::class.simpleName} completed, success=$success" }
        }, onError, block)
    } else {
        viewModel.executeTransactional(scope, null, onError, block)
    }
}
