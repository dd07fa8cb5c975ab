/*
 * Holds the suspension progress of DebugMetaChecker.invoke, so that resuming continues that call
 * instead of restarting it.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedStateH extends ContinuationImpl {
    public int label;
    public Object result;
    public final DebugMetaChecker owner;

    public SuspendedStateH(DebugMetaChecker owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Following Kotlin's convention, the sign bit distinguishes a resumption from a first call
        // into invoke.
        this.label = this.label | Integer.MIN_VALUE;
        // Passing this object lets invoke resume from the label stored here.
        return this.owner.invoke(this);
    }
}
