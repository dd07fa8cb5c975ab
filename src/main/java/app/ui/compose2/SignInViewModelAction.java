/*
 * Function1 that transforms a SignInState using the held event: variant 0 calls
 * SignInViewModel.withEmail and any other variant calls withPassword. The resulting value is
 * returned unchanged to the caller.
 */
package app.ui.compose2;

import com.lanrilio.ui.auth.sign_in.SignInViewModel;

import kotlin.jvm.functions.Function1;

import app.ui.haptics.HapticEventBase;
import app.ui.haptics.SignInState;

public final class SignInViewModelAction implements Function1 {
    public final int variant;
    public final HapticEventBase event;

    public SignInViewModelAction(HapticEventBase event, int variant) {
        this.variant = variant;
        this.event = event;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A non-SignInState argument fails here with ClassCastException before the view
                // model is called.
                return SignInViewModel.withEmail(this.event, (SignInState) obj);
            default:
                return SignInViewModel.withPassword(this.event, (SignInState) obj);
        }
    }
}
