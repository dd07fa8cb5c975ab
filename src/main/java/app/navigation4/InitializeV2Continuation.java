/*
 * Suspension frame for SplashViewModel.initializeV2 that holds a route, a refresh flag, a deep
 * link, the resumed value and flag bits alongside the view model.
 */
package app.navigation4;

import app.coroutines2.Resumable;
import app.coroutines3.SuspendFrame;
import app.navigation3.NavRoute;
import com.lanrilio.ui.main.SplashViewModel;

public final class InitializeV2Continuation extends SuspendFrame {
    public NavRoute route;
    public boolean forceRefresh;
    public int resultFlags;
    public Object result;
    public final SplashViewModel viewModel;
    public String deepLink;

    public InitializeV2Continuation(SplashViewModel splashViewModel, Resumable completion) {
        super(completion);
        this.viewModel = splashViewModel;
    }

    /**
     * After storing the resumed value and setting the sign bit of resultFlags, it re-enters
     * initializeV2 with the literal arguments false and null plus this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.viewModel.initializeV2(false, null, this);
    }
}
