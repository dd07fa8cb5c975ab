/*
 * Continuation for ExperimentAttributes.collectAttributes: resuming stores the value and calls
 * collectAttributes again with this object.
 */
package app.experiments;

import kotlin.Pair;

public final class PairsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Pair[] pairs, otherPairs;
    public String name;
    public int index;
    public Object result;
    public int state;
    public final ExperimentAttributes owner;

    public PairsContinuation(ExperimentAttributes owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    // Stores the resumed value, flags the continuation as resumed and re-enters the suspending function.
    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. 2
        // becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return owner.collectAttributes(this);
    }
}
