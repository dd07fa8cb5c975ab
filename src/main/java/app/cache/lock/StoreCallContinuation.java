/*
 * Keeps the state of a ConnectionState call across suspension, including a ReplayCallback entry
 * and a holder. On resume it records the result, sets the sign bit of resumeState and re-enters
 * call$retryAfterBackoff with null and itself.
 */
package app.cache.lock;

import analytics2.ReplayCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Call continuation
public final class StoreCallContinuation extends ContinuationImpl {
	public Object result;
	public int resumeState;
	public final ConnectionState store;
	public ReplayCallback entry;
	public ConnectionState holder;

	public StoreCallContinuation(ConnectionState store, Continuation completion) {
		super(completion);
		this.store = store;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		result = $result;
		resumeState |= Integer.MIN_VALUE;
		return store.call$retryAfterBackoff(null, this);
	}
}
