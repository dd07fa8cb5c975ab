/*
 * Holds the resume state for a suspended Subscriptions.awaitSubscription call: the value it was
 * resumed with and the label of the step to continue from.
 */
package app.flow2;

import app.core.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.subscription.Subscriptions;

public final class CallContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public CallContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// sign bit marks a resumed call
		this.label |= Integer.MIN_VALUE;
		Object outcome = Subscriptions.awaitSubscription(null, null, this);
		// A suspension marker passes through unchanged so the caller suspends too; any other value
		// is wrapped in a Result.
		return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
	}

}
