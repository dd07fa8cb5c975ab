/*
 * Keeps the suspended state of ScriptureHighlighter.deleteHighlight, including the saved
 * highlight. invokeSuspend stores the resumed value and re-enters that method with this object.
 */
package app.lesson;

import app.highlights.TextHighlight;
import app.lesson2.LessonState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public final ScriptureHighlighter owner;
    public Object result;
    public int stateFlags;
    public TextHighlight requestRef;

    public RequestContinuation(ScriptureHighlighter obj, Continuation completion) {
        super(completion);
        this.owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark this as a resumption.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.deleteHighlight(null, null, this);
    }
}
