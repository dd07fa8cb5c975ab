/*
 * Keeps the suspended state of ScriptureHighlighter.completeModule, including a saved title and
 * scripture state. invokeSuspend re-enters the method with this object after recording the resumed
 * value.
 */
package app.lesson;

import app.lesson2.LessonState;
import app.lesson2.ScriptureState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LessonContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public String title;
    public ScriptureState lessonRef;
    public final ScriptureHighlighter owner;
    public Object result;
    public int stateFlags;

    public LessonContinuation(ScriptureHighlighter obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to flag a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.completeModule(null, null, this);
    }
}
