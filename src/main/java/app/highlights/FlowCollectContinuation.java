/*
 * Resume state for a suspended ClipboardAction.emit call made during flow collection; it keeps the
 * owning action so that resuming re-enters emit on it.
 */
package app.highlights;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.lesson.ClipboardAction;

public final class FlowCollectContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final ClipboardAction owner;

	public FlowCollectContinuation(ClipboardAction owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit flags this as a resumption, so emit continues from the stored label instead
		// of starting over.
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
