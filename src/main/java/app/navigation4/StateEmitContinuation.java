/*
 * Saves the collector's emit progress, which is the label, the result and an index kept across
 * suspension. When resumed, it calls emit again with itself so execution continues from the saved
 * label.
 */
package app.navigation4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateEmitContinuation extends ContinuationImpl {
    /**
     * Kept here across the suspension so emit can read it back on resumption instead of losing it.
     */
    public int index;
    public int label;
    public Object result;
    public final MainViewModelCollector source;

    public StateEmitContinuation(MainViewModelCollector mainViewModelCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = mainViewModelCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
