/*
 * Restart lambda that replays one of two composables taking a single boolean, with the captured
 * visibility value and changed flags, on the Composer given to invoke.
 */
package app.effects;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.pelroza.PelroZaContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityLambda implements Function2 {

    public final boolean visible;

    public final int changedFlags;

    public VisibilityLambda(boolean visible, int changedFlags, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.changedFlags = changedFlags;
    }

    /**
     * Any kind other than 0 selects PelroZaContent, so only 0 reaches the journey chip.
     */
    public final int kind;

    @Override
    public Object invoke(Object composer2, Object changed) {
        // Kind 0 restarts nextModuleChip, and any other value PelroZaContent. Both receive
        // only the visibility flag.
        switch (kind) {
            case 0 -> {
                Composer it = (Composer) composer2;
                ((Number) changed).intValue();
                // Bit 0 is set before conversion so the restarted call runs; captured flags 2
                // become 3.
                int updateMask = changedFlags | 1;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
                JourneyListContentKt.nextModuleChip(visible, it, $changed);
                return Unit.INSTANCE;
            }
            default -> {
                Composer it = (Composer) composer2;
                ((Number) changed).intValue();
                // Same conversion as kind 0, so both targets see identically derived flags.
                int updateMask = changedFlags | 1;
                int $changed = RecomposeScopeImplKt.updateChangedFlags(updateMask);
                PelroZaContentKt.PelroZaContent(visible, it, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
