/*
 * Suspended state for QuickActionShortcuts.addChatShortcut: resuming saves the delivered value and
 * re-enters that method with this frame.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation2 extends ContinuationImpl {

    public Object result;
    public int label;
    public final QuickActionShortcuts owner;

    public RetryContinuation2(QuickActionShortcuts quickActionShortcuts, Continuation continuation) {
        super(continuation);
        this.owner = quickActionShortcuts;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the method treats this as a resumed frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addChatShortcut(this);
    }
}
