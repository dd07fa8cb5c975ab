/*
 * A Function1 that turns a SignUpState into a copy whose last three flag arguments come from the
 * booleans stored in the constructor.
 */
package app.auth.signup;

import kotlin.jvm.functions.Function1;

import app.haptic.SignUpState;

public final class SignUpStateUpdater implements Function1 {
    public final boolean isLoading;
    public final boolean isEnabled;
    public final boolean showError;
    public SignUpStateUpdater(boolean isLoading, boolean isEnabled, boolean showError) {
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.showError = showError;
    }
    @Override
    public final Object invoke(Object value) {
        // The new flags are the inverses of the constructor arguments, not of the incoming state's
        // values. For example, isLoading true always yields false in its slot, whatever the state
        // held before.
        SignUpState state = (SignUpState)value;
        // Flips the three flags and keeps the remaining fields (mask 31).
        return SignUpState.copy$default(state, null, null, null, false, false, showError ^ true, isLoading ^ true, isEnabled ^ true, 31);
    }
}
