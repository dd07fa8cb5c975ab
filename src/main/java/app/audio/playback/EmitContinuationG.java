/*
 * Holds suspension state for ClipboardAction.emit and re-enters emit when resumed.
 */
package app.audio.playback;

import app.lesson.ClipboardAction;

public final class EmitContinuationG extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ClipboardAction collector;

    public EmitContinuationG(ClipboardAction clipboardAction, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = clipboardAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells emit it is being resumed with this state object, not called
        // afresh; the outcome travels in result, so null is passed as the value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
