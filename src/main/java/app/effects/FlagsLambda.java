/*
 * Restart lambda for nextModuleTitle, replaying it with the captured boolean, int and changed
 * flags on the given Composer.
 */
package app.effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsLambda implements Function2 {

    public final int flags;

    public final boolean enabled;

    public final int changedFlags;

    public FlagsLambda(int flags, boolean enabled, int changedFlags) {
        this.flags = flags;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer it = (Composer) composer;
        ((Number) changed).intValue();
        // Setting bit 0 turns captured flags 0 into 1.
        int updateMask = this.changedFlags | 1;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
        // Argument order differs from the constructor: the boolean comes first and flags follows
        // the composer.
        JourneyListContentKt.nextModuleTitle(this.enabled, it, this.flags, $changed);
        return Unit.INSTANCE;
    }
}
