/*
 * A coroutine context element registered under the key passed in. It forwards each exception it
 * receives to the SafeRunner's handleError and ignores the CoroutineContext argument.
 */
package app.flow;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FlowExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SafeRunner handler;

    public FlowExceptionHandler(CoroutineExceptionHandler.Key key, SafeRunner safeRunner) {
        super(key);
        this.handler = safeRunner;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        this.handler.handleError(exception);
    }
}
