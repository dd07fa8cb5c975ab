/*
 * Holds the suspended state of the collector's emit call, which is the resume label and the last
 * result. When resumed, it re-enters emit with itself so the call continues from the saved label.
 */
package app.navigation4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MainViewModelCollector source;

    public AuthEmitContinuation(MainViewModelCollector mainViewModelCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = mainViewModelCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        // Emit takes its progress from this continuation, not from the null value argument.
        return this.source.emit(null, this);
    }
}
