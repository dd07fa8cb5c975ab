/*
 * Suspension frame for SplashViewModel.safeGetUserFlow, keeping the view model, the resumed value
 * and flag bits.
 */
package app.navigation4;

import app.coroutines2.Resumable;
import app.coroutines3.SuspendFrame;
import com.lanrilio.ui.main.SplashViewModel;

public final class SafeGetUserFlowContinuation extends SuspendFrame {
    public int resultFlags;
    public Object result;
    public final SplashViewModel viewModel;

    public SafeGetUserFlowContinuation(SplashViewModel splashViewModel, Resumable completion) {
        super(completion);
        this.viewModel = splashViewModel;
    }

    /**
     * Stores the resumed value, sets the sign bit of resultFlags with the low bits kept, and calls
     * safeGetUserFlow again with this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.viewModel.safeGetUserFlow(this);
    }
}
