/*
 * Holds the suspended state of SafeRunner.execute in its fields. On resume, invokeSuspend stores
 * the value in result and sets the top bit of label. It then re-enters execute with null arguments
 * and this continuation, which carries the saved state.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class FlowContinuation extends ContinuationImpl {
    public Function2 L$0;
    public Function2 L$1;
    public Function2 L$2;
    public Throwable L$3;
    public int label;
    public Object result;
    public final SafeRunner this$0;

    public FlowContinuation(SafeRunner safeRunner, Continuation continuation) {
        super(continuation);
        this.this$0 = safeRunner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, null, null, this);
    }
}
