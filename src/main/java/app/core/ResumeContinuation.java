/*
 * Suspended state for LogoutHandler.logout; resuming records the delivered value and re-enters
 * logout with this frame.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LogoutHandler owner;

    public ResumeContinuation(LogoutHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells logout this frame is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.logout(this);
    }
}
