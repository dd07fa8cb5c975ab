/*
 * Resume object for ClipboardAction.emit. It keeps the incoming result and step label, and it
 * passes itself back to emit.
 */
package app.ui.components;

import app.lesson.ClipboardAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ClipboardAction this$0;

    public EmitContinuation(ClipboardAction clipboardAction, Continuation continuation) {
        super(continuation);
        this.this$0 = clipboardAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed into label, keeping the step bits, before emit is called with null
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
