/*
 * Restart lambda for nextModuleUnlockButton that replays the call with the captured kind,
 * duration, finish callback and flags.
 */
package app.effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DurationLambda implements Function2 {

    public final long duration;

    public final Function0 onFinished;

    public final int changedFlags;

    public DurationLambda(int kind, long duration, Function0 onFinished, int changedFlags) {
        this.kind = kind;
        this.duration = duration;
        this.onFinished = onFinished;
        this.changedFlags = changedFlags;
    }

    /**
     * Unlike the kind fields of the other lambdas here, this one selects no branch: it is passed
     * as the first argument of nextModuleUnlockButton.
     */
    public final int kind;

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer it = (Composer) composer;
        ((Number) changed).intValue();
        int updateMask = this.changedFlags | 1;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
        JourneyListContentKt.nextModuleUnlockButton(kind, duration, onFinished, it, $changed);
        return Unit.INSTANCE;
    }
}
