/*
 * Restart callback that runs CheckBox again with the arguments captured from an earlier call.
 * Compose invokes it with a composer and a change mask whenever that scope must recompose.
 */
package app.ui.preview2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    public final boolean enabled;
    public final Function1 onClick;
    public final boolean flagged;
    public final Modifier modifier;
    public final int changedSeed;
    public final int flags;

    public ContentInvoker(int changedSeed, int flags, Modifier modifier, Function1 onClick, boolean enabled, boolean flagged) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.flagged = flagged;
        this.modifier = modifier;
        this.changedSeed = changedSeed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming change mask is only checked for null through the cast; the saved
        // changedSeed drives the call instead.
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        // OR-ing 1 sets the force bit, so the replayed CheckBox runs rather than skips, and
        // updateChangedFlags adapts the saved bits for the re-run. The flags value passes through
        // unchanged as the last int argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedSeed | 1);
        CheckBox.CheckBox(enabled, this.onClick, this.flagged, modifier, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
