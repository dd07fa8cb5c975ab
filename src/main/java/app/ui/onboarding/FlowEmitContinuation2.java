/*
 * Holds the state of the ca.s collector's emit call across a suspension. On resume, invokeSuspend
 * saves the resumed value in result, flags label and calls collector.emit again with null and this
 * object.
 */
package app.ui.onboarding;

public final class FlowEmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public final ca.s collector;

    public Object result;


    public FlowEmitContinuation2(ca.s collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }


}
