/*
 * Suspension frame for SplashViewModel.trackAndSetup, holding the view model, the resumed value
 * and flag bits between suspensions.
 */
package app.navigation4;

import app.coroutines2.Resumable;
import app.coroutines3.SuspendFrame;
import com.lanrilio.ui.main.SplashViewModel;

public final class TrackAndSetupContinuation extends SuspendFrame {
    public int resultFlags;
    public Object result;
    public final SplashViewModel viewModel;

    public TrackAndSetupContinuation(SplashViewModel splashViewModel, Resumable completion) {
        super(completion);
        this.viewModel = splashViewModel;
    }

    /**
     * Records the resumed value, sets the sign bit of resultFlags while leaving the rest intact,
     * and calls trackAndSetup again with this same frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.viewModel.trackAndSetup(this);
    }
}
