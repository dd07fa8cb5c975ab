/*
 * Suspension frame for SplashViewModel.processDeepLink, holding a deep-link slot, the resumed
 * value and flag bits next to the view model.
 */
package app.navigation4;

import app.coroutines2.Resumable;
import app.coroutines3.SuspendFrame;
import com.lanrilio.ui.main.SplashViewModel;

public final class ProcessDeepLinkContinuation extends SuspendFrame {
    public int resultFlags;
    public String deepLink;
    public Object result;
    public final SplashViewModel viewModel;

    public ProcessDeepLinkContinuation(SplashViewModel splashViewModel, Resumable completion) {
        super(completion);
        this.viewModel = splashViewModel;
    }

    /**
     * Saves the resumed value, sets the sign bit of resultFlags with the low bits kept, and
     * re-enters processDeepLink with a null link and this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.viewModel.processDeepLink(null, this);
    }
}
