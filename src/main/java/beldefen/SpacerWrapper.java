/*
 * Keeps the size, modifier and change mask of one beldeFenLoader call. The mask Compose passes to
 * invoke is only checked for null; the stored mask is what reaches the replayed call.
 */
package beldefen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that calls beldeFenLoader again with the size and modifier captured at
 * registration.
 */
public final class SpacerWrapper implements Function2 {
    public final float size;
    public final Modifier modifier;
    public final int changedFlags;

    public SpacerWrapper(float size, Modifier modifier, int changedFlags) {
        this.size = size;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).getClass();
        // Setting bit 0 marks the replay as forced, so beldeFenLoader runs again even if its
        // inputs look unchanged. For example, changedFlags 0 becomes 1 before updateChangedFlags
        // adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BeldeFenStatsScreenKt.beldeFenLoader(this.size, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
