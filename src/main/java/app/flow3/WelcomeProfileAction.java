/*
 * Adapts one-argument state updates to one of three static ChangeEmailViewModel lambda bodies,
 * bound to the stored view model and chosen by kind. Each call casts its argument to
 * ChangeEmailState and returns what the chosen body returns.
 */
package app.flow3;

import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel;

import kotlin.jvm.functions.Function1;

public final class WelcomeProfileAction implements Function1 {
    public final int kind;
    public final AbstractWelcomeCallback viewModel;

    public WelcomeProfileAction(AbstractWelcomeCallback abstractWelcomeCallback, int i) {
        this.kind = i;
        this.viewModel = abstractWelcomeCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls applyEmailInput$lambda$5 and 1 calls applyPendingEmail$lambda$6; every
        // other value calls applyErrorMessage$lambda$3. An argument that is not a ChangeEmailState
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ChangeEmailViewModel.applyEmailInput$lambda$5(this.viewModel, (ChangeEmailState) obj);
            case 1:
                return ChangeEmailViewModel.applyPendingEmail$lambda$6(this.viewModel, (ChangeEmailState) obj);
            default:
                return ChangeEmailViewModel.applyErrorMessage$lambda$3(this.viewModel, (ChangeEmailState) obj);
        }
    }
}
