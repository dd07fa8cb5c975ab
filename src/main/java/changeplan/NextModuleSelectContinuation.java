/*
 * Resume state for a suspended NextModuleViewModel.selectModule call; when resumed, it records the
 * result and calls selectModule again with itself.
 */
package changeplan;

import app.mvi.ModificationScope;
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NextModuleSelectContinuation extends ContinuationImpl {
    public ModificationScope module;
    public String moduleId;
    public Object result;
    public int label;
    public final NextModuleViewModel viewModel;

    public NextModuleSelectContinuation(NextModuleViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, letting selectModule continue from the saved label
        // instead of beginning a new run.
        this.label |= Integer.MIN_VALUE;
        return viewModel.selectModule(null, this);
    }
}
