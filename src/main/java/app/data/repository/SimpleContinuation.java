/*
 * Resume object for LaunchCountIncrementer.incrementLaunchCount. It keeps only the incoming result
 * and the step label.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SimpleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LaunchCountIncrementer this$0;

    public SimpleContinuation(LaunchCountIncrementer launchCountIncrementer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = launchCountIncrementer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label with the low bits preserved, then incrementLaunchCount is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.incrementLaunchCount(this);
    }
}
