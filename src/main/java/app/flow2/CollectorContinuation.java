package app.flow2;

import app.coroutines.CoroutineContinuation;
import app.coroutines3.Continuation;
import app.lesson.ClipboardAction;

/**
 * Suspend state for owner.emit. On resume it flags itself and calls emit again with itself.
 */
public final class CollectorContinuation extends Continuation {
	public Object result;
	public int label;
	public final ClipboardAction owner;

	public CollectorContinuation(ClipboardAction owner, CoroutineContinuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
