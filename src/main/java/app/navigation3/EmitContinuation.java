/*
 * Suspended state for EventFlowCollector.emit; resuming keeps the delivered value and re-enters
 * emit with this frame.
 */
package app.navigation3;

import app.chat.flow.EventFlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public Throwable error;
    public final EventFlowCollector collector;

    public EmitContinuation(EventFlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit this frame is resuming, not starting.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
