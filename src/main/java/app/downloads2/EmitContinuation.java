/*
 * Holds the resumption state for a suspended LessonFlow.emit call. When resumed, it stores the
 * result, flags the label and re-enters emit with a null value and itself as the continuation.
 */
package app.downloads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import lesson.LessonFlow;

public final class EmitContinuation extends ContinuationImpl {
    public final LessonFlow flow;
    public Object result;
    public int label;

    public EmitContinuation(LessonFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
