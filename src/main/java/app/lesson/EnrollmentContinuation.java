/*
 * Keeps the suspended state of ScriptureHighlighter.createHighlight, including a saved bookmark
 * and session reference. invokeSuspend stores the resumed value and re-enters the method.
 */
package app.lesson;

import app.lesson2.LessonState;
import app.lesson2.OnBookmarkClicked;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnrollmentContinuation extends ContinuationImpl {
    public LessonState jobRef;
    public OnBookmarkClicked bookmark;
    public final ScriptureHighlighter this$0;
    public Object result;
    public int label;

    public EnrollmentContinuation(ScriptureHighlighter obj, Continuation completion) {
        super(completion);
        this.this$0 = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that re-entry is treated as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createHighlight(null, null, this);
    }
}
