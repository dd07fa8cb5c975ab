/*
 * Restarts BackButton during recomposition with the arguments captured when it last ran. invoke
 * ignores its own flag argument and passes the stored changed value with bit 0 set, which
 * BackButton reads as a restart and uses to keep its earlier defaults instead of recomputing them.
 */
package widget.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonUpdate implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $iconRes;
    public final Modifier $modifier;
    public final long $tint;

    public BackButtonUpdate(Modifier modifier, int iconRes, long tint, int changed, int defaults) {
        this.$modifier = modifier;
        this.$iconRes = iconRes;
        this.$tint = tint;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        BackButtonKt.BackButton(this.$iconRes, this.$modifier, this.$tint, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
