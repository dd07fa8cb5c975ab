/*
 * Suspended state for AnalyticsEventReporter.fetchUserFlow; on resume it stores the delivered
 * value and re-enters that method with this frame, passing back whatever it returns.
 */
package app.normenia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AnalyticsEventReporter owner;

    public CountContinuation(AnalyticsEventReporter analyticsEventReporter, Continuation continuation) {
        super(continuation);
        this.owner = analyticsEventReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUserFlow(this);
    }
}
