/*
 * Holds the resumption state for EventFlowCollector.emit; when resumed it stores the result, marks
 * the label and calls emit again with itself as the continuation.
 */
package ui.chats.chat;

import app.chat.flow.EventFlowCollector;
import continuations.Continuation;
import coroutines.Completion;

public final class EmitContinuation extends Continuation {
    public Object result;
    public int label;
    public final EventFlowCollector collector;

    public EmitContinuation(EventFlowCollector eventFlowCollector, Completion continuation) {
        super(continuation);
        this.collector = eventFlowCollector;
    }

    @Override // continuations.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so label 1 becomes Integer.MIN_VALUE + 1 and the low bits
        // still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

}
