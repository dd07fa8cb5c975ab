/*
 * Holds the suspension progress of EventFlowCollector.emit, so that resuming continues the same
 * emit call.
 */
package app.downloads;

import app.chat.flow.EventFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectState extends ContinuationImpl {
    public int label;
    public Object result;
    public final EventFlowCollector collector;

    public FlowCollectState(EventFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking a resumption with the sign bit lets emit take its stored state from this object,
        // so the null value passed here is not a new emission.
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
