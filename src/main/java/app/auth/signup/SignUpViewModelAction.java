/*
 * Wraps one of three SignUpViewModel state functions as a Function1 over SignUpState, each given
 * the stored BaseHapticSettings.
 */
package app.auth.signup;

import com.lanrilio.ui.auth.sign_up.SignUpViewModel;

import kotlin.jvm.functions.Function1;

import app.haptic.BaseHapticSettings;
import app.haptic.SignUpState;

public final class SignUpViewModelAction implements Function1 {

    public final BaseHapticSettings state;
    public final int kind;
    public SignUpViewModelAction(BaseHapticSettings state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke(Object signUpState) {
        // Only kinds 0 and 1 get their own helper. Every other kind, including negative values,
        // goes to mergeStateFromSettings, so an unexpected kind does not fail.
        switch (kind) {
            case 0: return SignUpViewModel.updateStateFromSettings(state, (SignUpState)signUpState);
            case 1: return SignUpViewModel.copyStateFromSettings(state, (SignUpState)signUpState);
            default: return SignUpViewModel.mergeStateFromSettings(state, (SignUpState)signUpState);
        }
    }
}
