/*
 * Wraps view model execution calls into deferred suspend lambdas with caller-supplied completion
 * and error handlers. One function serves plain modification scopes and the other transaction
 * scopes, and nothing runs until the returned lambda is invoked in a coroutine.
 */
package app.mvi

import com.lanrilio.core.mvi.MviViewModel
import kotlinx.coroutines.CoroutineScope

internal fun <S : UiState, E : UiEvent, F : NavEvent> executeWithHandlers(
    viewModel: MviViewModel<S, E, F>,
    scope: ModificationScope<S, E, F>,
    onComplete: suspend (ModificationScope<S, E, F>, Boolean) -> Unit,
    onError: suspend (ModificationScope<S, E, F>, Throwable) -> Boolean,
    block: suspend CoroutineScope.(ModificationScope<S, E, F>) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    viewModel.execute(scope, onComplete, onError, block)
}

/**
 * Works like executeWithHandlers but goes through executeTransactional, so the block receives the
 * TransactionScope itself.
 */
internal fun <S : UiState, E : UiEvent, F : NavEvent> executeTransactionalWithHandlers(
    viewModel: MviViewModel<S, E, F>,
    scope: TransactionScope<S, E, F>,
    onComplete: suspend (ModificationScope<S, E, F>, Boolean) -> Unit,
    onError: suspend (ModificationScope<S, E, F>, Throwable) -> Boolean,
    block: suspend CoroutineScope.(TransactionScope<S, E, F>) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    viewModel.executeTransactional(scope, onComplete, onError, block)
}
