package app.mvi;

import app.coroutines.Continuation;
import app.coroutines3.ContinuationImpl;

import com.lanrilio.core.mvi.MviViewModel;

import app.functions.ThreeArgFunction;

/**
 * Keeps execute's locals (the reducer, the start, end and error callbacks, and the caught error)
 * alive across suspension points.
 */
public final class ExecuteContinuation extends ContinuationImpl {
    public NavItem reducer;
    public ThreeArgFunction onStart;
    public ThreeArgFunction onEnd;
    public ThreeArgFunction onError;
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
        // Setting the sign bit marks a resume, so execute continues from its saved label instead
        // of starting over.
        label |= Integer.MIN_VALUE;
        return viewModel.execute(null, null, null, null, this);
    }
}
