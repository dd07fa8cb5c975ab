/*
 * Holds the suspended state of EventFlowCollector.emit between suspensions. When resumed,
 * invokeSuspend stores the incoming result, sets the sign bit of label and calls emit again with
 * itself as the continuation, so emit can pick up from the saved label and fields.
 */
package app.mvi;

import app.chat.flow.EventFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.lanrilio.core.mvi.MviViewModel;

public final class EmitContinuation extends ContinuationImpl {
    public MviViewModel viewModel;
    public Object result;
    public int label;
    public final EventFlowCollector collector;

    public EmitContinuation(EventFlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention for marking that this
        // continuation is being resumed, not freshly created.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
