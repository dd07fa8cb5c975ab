/*
 * Holds suspended state for EventFlowCollector.emit: on resumption invokeSuspend stores the result
 * in result and calls emit again with a null value and this continuation, so emit can resume from
 * label.
 */
package app.navigation4;

import app.chat.flow.EventFlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EventFlowCollector emitter;

    public EmitContinuation(EventFlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.emitter = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as resumed before re-entering emit
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
