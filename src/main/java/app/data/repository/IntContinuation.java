/*
 * Resume object for PremiumListeningChecker.hasPremiumListeningPermission. It stores one int plus
 * the result and step label between calls.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntContinuation extends ContinuationImpl {
    public int I$0;
    public Object result;
    public int label;
    public final PremiumListeningChecker this$0;

    public IntContinuation(PremiumListeningChecker premiumListeningChecker, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = premiumListeningChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added to label, keeping the step bits, and then the permission check is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasPremiumListeningPermission(this);
    }
}
