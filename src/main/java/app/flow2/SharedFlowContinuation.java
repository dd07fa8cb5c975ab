/*
 * Resume state for a suspended SharedFlowCalls.emitAfterFirstSubscriber call; besides the label
 * and resume value it has slots for a MutableSharedFlow and an argument, which invokeSuspend
 * itself never reads.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sharing.SharedFlowCalls;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SharedFlowContinuation extends ContinuationImpl {

	public MutableSharedFlow sharedFlow;

	public Object arg;

	public Object result;

	public int label;

	public SharedFlowContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		// Re-enters emitAfterFirstSubscriber with this continuation and returns whatever it
		// returns, including a suspension marker.
		return SharedFlowCalls.emitAfterFirstSubscriber(null, null, this);
	}

}
