/*
 * No-argument action that delegates navigation through a NavController with a shared MutableState.
 * The variant picks which dialog's navigate method it calls.
 */
package app.payment;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import app.payment2.VerifyCodeDialog;

import kotlin.jvm.functions.Function0;

public final class NavigationCallback implements Function0 {
    // Selects which of the shared call sites invoke() serves.
    public final int variant;
    public final NavController navController;
    public final MutableState state;

    public NavigationCallback(NavController navController, MutableState mutableState, int i) {
        this.variant = i;
        this.navController = navController;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 calls PasswordResetDialog.navigate, and every other value calls
                // VerifyCodeDialog.navigate. In both cases the navigate result is returned
                // unchanged as the action's result.
                return PasswordResetDialog.navigate(this.navController, this.state);
            default:
                return VerifyCodeDialog.navigate(this.navController, this.state);
        }
    }
}
