/*
 * Holds the suspended state of MviViewModel.execute. The fields keep the reducer scope, the three
 * callbacks, any caught error and the step label across suspensions. When resumed, invokeSuspend
 * records the result, flags label with its sign bit and calls execute again with null arguments
 * and itself, so execute reads everything back from this object.
 */
package app.mvi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.lanrilio.core.mvi.MviViewModel;

import kotlin.jvm.functions.Function3;

public final class ExecuteContinuation extends ContinuationImpl {
    public ModificationScope reducer;
    public Function3 onStart;
    public Function3 onEnd;
    public Function3 onError;
    public Throwable error;
    public Object result;
    public int label;
    public final MviViewModel viewModel;

    public ExecuteContinuation(MviViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return viewModel.execute(null, null, null, null, this);
    }
}
