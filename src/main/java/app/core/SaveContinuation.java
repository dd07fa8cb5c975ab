/*
 * Suspended state for QuickActionShortcuts.addFeedbackShortcut; on resume the delivered value is
 * kept and that method re-entered with this frame.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final QuickActionShortcuts owner;

    public SaveContinuation(QuickActionShortcuts quickActionShortcuts, Continuation continuation) {
        super(continuation);
        this.owner = quickActionShortcuts;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as already started.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addFeedbackShortcut(this);
    }
}
