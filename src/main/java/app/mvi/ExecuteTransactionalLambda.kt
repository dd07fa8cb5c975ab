package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Unlike executeAction, both handlers are required and passed through unchanged; the call is
 * deferred until the lambda runs.
 */
internal fun executeWithHandlers(
    viewModel: MviViewModel,
    scope: ModificationScope,
    onComplete: suspend (ModificationScope, Boolean) -> Unit,
    onError: suspend (ModificationScope, Throwable) -> Unit,
    block: suspend ModificationScope.(CoroutineScope) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    viewModel.execute(scope, onComplete, onError, block)
}

/**
 * Transactional counterpart of executeWithHandlers with the same required handlers.
 */
internal fun executeTransactionalWithHandlers(
    viewModel: MviViewModel,
    scope: TransactionScope,
    onComplete: suspend (ModificationScope, Boolean) -> Unit,
    onError: suspend (ModificationScope, Throwable) -> Unit,
    block: suspend TransactionScope.(CoroutineScope) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    viewModel.executeTransactional(scope, onComplete, onError, block)
}
