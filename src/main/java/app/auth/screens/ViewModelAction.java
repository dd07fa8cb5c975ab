/*
 * Binds one reset-password intent to one of four ResetPasswordViewModel static updaters, giving a
 * state-to-state function. invoke casts its argument to ResetPasswordState and returns whatever
 * the chosen updater returns.
 */
package app.auth.screens;

import com.lanrilio.ui.auth.reset_password.ResetPasswordViewModel;

import resetpassword.ResetPasswordIntent;
import resetpassword.ResetPasswordState;

import kotlin.jvm.functions.Function1;

public final class ViewModelAction implements Function1 {
    public final        int        kind;
    /**
     * Captured once and passed to the updater on every call, so one instance can be applied to
     * many states.
     */
    public final ResetPasswordIntent intent;

    public ViewModelAction(ResetPasswordIntent intent, int label) {
        this.kind    = label;
        this.intent      = intent;
    }

    @Override
    public final Object invoke(Object action) {
        // 0 applies email, 1 error message, 2 password, and any other value confirm password; a
        // non-ResetPasswordState argument throws ClassCastException.
        switch (kind) {
            case 0:
                return ResetPasswordViewModel.applyEmail(intent, (ResetPasswordState) action);
            case 1:
                return ResetPasswordViewModel.applyErrorMessage(intent, (ResetPasswordState) action);
            case 2:
                return ResetPasswordViewModel.applyPassword(intent, (ResetPasswordState) action);
            default:
                return ResetPasswordViewModel.applyConfirmPassword(intent, (ResetPasswordState) action);
        }
    }
}
