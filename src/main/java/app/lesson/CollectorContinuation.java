/*
 * Continuation for ClipboardAction.emit. It stores the resumed value and calls emit again with
 * this object so emit can continue where it suspended.
 */
package app.lesson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public final ClipboardAction owner;
    public Object result;
    public int stateFlags;

    public CollectorContinuation(ClipboardAction obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the state counter as resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
