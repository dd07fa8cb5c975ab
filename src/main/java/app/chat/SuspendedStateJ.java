/*
 * Holds the suspension progress of DebugMetaCounter.incrementCounter, plus one extra slot for a
 * value carried across its suspension.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedStateJ extends ContinuationImpl {
    /**
     * Declared here without being read or written in this class. Only code holding this
     * continuation can fill it.
     */
    public Object debugMeta;
    public int label;
    public Object result;
    public final DebugMetaCounter owner;

    public SuspendedStateJ(DebugMetaCounter owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so incrementCounter continues from the stored label
        // instead of beginning again.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.incrementCounter(this);
    }
}
