/*
 * Keeps the suspended state of ScriptureHighlighter.updateHighlight. invokeSuspend records the
 * resumed value and re-enters that method with this object.
 */
package app.lesson;

import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final ScriptureHighlighter owner;
    public Object result;
    public int stateFlags;

    public FetchContinuation(ScriptureHighlighter obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumption of the saved state.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.updateHighlight(null, null, this);
    }
}
