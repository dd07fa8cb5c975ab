/*
 * Keeps the suspended state of LessonReflectionUseCases.prepareReflectionState. invokeSuspend
 * records the resumed value and re-enters the method with this object.
 */
package app.lesson;

import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuationA extends ContinuationImpl {
    public LessonState jobRef;
    public final LessonReflectionUseCases this$0;
    public Object result;
    public int label;

    public StepContinuationA(LessonReflectionUseCases obj, Continuation completion) {
        super(completion);
        this.this$0 = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareReflectionState(null, this);
    }
}
