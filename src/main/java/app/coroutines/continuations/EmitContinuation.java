/*
 * Suspension record used by LessonFlowCollector.emit, storing the resumed result and re-entering
 * emit with itself as continuation.
 */
package app.coroutines.continuations;

import app.lesson.LessonFlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public final LessonFlowCollector target;

    public EmitContinuation(LessonFlowCollector lessonFlowCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.target = lessonFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Emit's return value, suspended marker or otherwise, is passed straight back without
        // wrapping.
        return this.target.emit(null, this);
    }
}
