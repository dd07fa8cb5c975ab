/*
 * Resume object for ScriptureActivityLoader.getScriptureActivity. It keeps one String between
 * calls and re-enters that method on resumption.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final ScriptureActivityLoader this$0;

    public ValueContinuation(ScriptureActivityLoader scriptureActivityLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = scriptureActivityLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label gains the sign bit and keeps its lower bits. getScriptureActivity then gets null,
        // null and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getScriptureActivity(null, null, this);
    }
}
