/*
 * Holds the suspended state of MviViewModel.executeTransactional across suspensions. When resumed,
 * invokeSuspend stores the result, sets the sign bit of label and calls executeTransactional with
 * null arguments and this continuation, so the method continues from the saved label and
 * stateHolder.
 */
package app.mvi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.lanrilio.core.mvi.MviViewModel;

public final class ExecuteTransactionalContinuation extends ContinuationImpl {
    public TransactionScope stateHolder;
    public Object result;
    public final MviViewModel viewModel;
    public int label;

    public ExecuteTransactionalContinuation(MviViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return viewModel.executeTransactional(null, null, null, null, this);
    }
}
