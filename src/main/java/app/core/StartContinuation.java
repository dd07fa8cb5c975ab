/*
 * Suspended state for DataResetter.clearAll; resuming stores the delivered value and re-enters
 * clearAll with this frame.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final DataResetter owner;

    public StartContinuation(DataResetter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearAll(this);
    }
}
