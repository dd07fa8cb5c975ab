/*
 * Suspension record that stores the resumed outcome and calls ClipboardAction.emit again with
 * itself.
 */
package app.audio.playback;

import app.lesson.ClipboardAction;

public final class EmitContinuationI extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ClipboardAction collector;

    public EmitContinuationI(ClipboardAction clipboardAction, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = clipboardAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resumption, so emit can reuse this object; null is
        // passed because the real outcome sits in result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
