/*
 * Acts as the restart callback for two Compose screens with the same shape, ErrorContent and
 * DeleteAccountContent. It stores their arguments and original change flags and, when invoked with
 * a Composer, redraws the screen selected by kind. It always returns Unit.
 */
package app.compose.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.account.DeleteAccountScreen2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorContentUpdater implements Function2 {

    /**
     * Holds the caller's original $changed value. It is reused on every restart, so each redraw
     * starts from the same flags.
     */
    public final int flags;
    public final boolean visible;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int kind;

    public ErrorContentUpdater(boolean visible, Function0 onConfirm, Function0 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                // OR-ing in 1 sets the force bit, so the restarted call cannot skip its body even
                // when its arguments compare equal.
                int changedInt = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ErrorContentHolder.ErrorContent(this.visible, this.onConfirm, this.onDismiss, (Composer)composer, changedInt);
                break;
            }
            default: {
                int changedInt = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DeleteAccountScreen2.DeleteAccountContent(this.visible, this.onConfirm, this.onDismiss, (Composer)composer, changedInt);
            }
        }
        return Unit.INSTANCE;
    }
}
