/*
 * Keeps the suspended state of ScriptureHighlighter.setHighlightPreference. invokeSuspend stores
 * the resumed value and calls that method again, passing itself.
 */
package app.lesson;

import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuationB extends ContinuationImpl {
    public LessonState jobRef;
    public final ScriptureHighlighter this$0;
    public Object result;
    public int label;

    public StepContinuationB(ScriptureHighlighter obj, Continuation completion) {
        super(completion);
        this.this$0 = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call as resuming saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setHighlightPreference(null, this);
    }
}
