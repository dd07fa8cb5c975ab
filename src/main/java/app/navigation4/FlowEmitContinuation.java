/*
 * Stores the resume label and result of the event collector's suspended emit call. When resumed,
 * it calls emit again with itself so the collector continues from where it stopped.
 */
package app.navigation4;

import app.chat.flow.EventFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EventFlowCollector collector;

    public FlowEmitContinuation(EventFlowCollector eventFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = eventFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        // The null value is not a new element; emit reads its saved progress from this
        // continuation.
        return this.collector.emit(null, this);
    }
}
