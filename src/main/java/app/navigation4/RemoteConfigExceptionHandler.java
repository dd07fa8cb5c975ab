/*
 * CoroutineExceptionHandler that writes uncaught coroutine failures to Timber at error level with
 * a fixed message and the stack trace.
 */
package app.navigation4;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

// Logs failures of the remote config initialization coroutine
public final class RemoteConfigExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Logging is the whole handling; nothing is rethrown, so the failure goes no further than the
     * log.
     */
    @Override  // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        Timber.Forest.e(exception, "RemoteConfig init failed");
    }

    /**
     * The key goes to AbstractCoroutineContextElement and identifies this element within a
     * CoroutineContext.
     */
    public RemoteConfigExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
