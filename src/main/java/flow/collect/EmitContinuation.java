/*
 * Carries a suspended LessonCollector.emit call as a label and the last result; invokeSuspend
 * stores the delivered result, sets the label's sign bit and calls emit again with a null value
 * and this object.
 */
package flow.collect;

import app.lesson.LessonCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl
{
    public final LessonCollector collector;
    public int                label;
    public Object                result;

    public EmitContinuation(final LessonCollector emitter, final Continuation continuation) {
        super(continuation);
        this.collector = emitter;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // mark the state machine as resumed
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
