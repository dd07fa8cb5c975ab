package app.flow2;

import app.core.Result;
import app.coroutines.CoroutineContinuation;
import app.coroutines3.Continuation;
import app.intrinsics.CoroutineSingletons;
import app.subscription.Subscriptions;

/**
 * Suspend state for Subscriptions.awaitSubscription, which is re-entered with this object on
 * resume.
 */
public final class CallContinuation extends Continuation {

	public Object result;

	public int label;

	public CallContinuation(CoroutineContinuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// sign bit marks a resumed call
		this.label |= Integer.MIN_VALUE;
		Object outcome = Subscriptions.awaitSubscription(null, null, this);
		// The suspension marker passes through unchanged. Any other outcome is wrapped in a
		// Result.
		return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
	}

}
