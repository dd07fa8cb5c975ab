/*
 * Suspension state for EventFlowCollector.emit. When the suspended call resumes, the result is
 * stored and emit is entered again with this object, which carries its saved label and result.
 */
package paging;

import app.chat.flow.EventFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventFlowCollector owner;

    public EmitContinuation(EventFlowCollector eventFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = eventFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the call as resumed
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
