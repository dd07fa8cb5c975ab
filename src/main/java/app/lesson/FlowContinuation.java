/*
 * A second continuation for ClipboardAction.emit. It stores the value it resumes with and calls
 * emit again, passing itself.
 */
package app.lesson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public final ClipboardAction owner;
    public Object result;
    public int stateFlags;

    public FlowContinuation(ClipboardAction obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the state counter as resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
