/*
 * Holds the resume state of a suspended EventFlowCollector.emit call: on resume it stores the
 * result, sets the top bit of labelState, and re-enters emit with a null value and itself as
 * continuation.
 */
package app.chat.flow;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final EventFlowCollector flowCollector;
    public int labelState;
    public Object value;

    public EmitContinuation(EventFlowCollector eventFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flowCollector = eventFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}
