/*
 * Resume state for a suspended LessonCollector.emit call, which re-enters emit with itself once
 * resumed.
 */
package app.flow.collect;

import app.lesson.LessonCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LessonCollector collector;

    public FlowEmitContinuation(LessonCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, so emit continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
