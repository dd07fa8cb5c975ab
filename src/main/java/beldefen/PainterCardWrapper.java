/*
 * Restart callback for statsItem. It keeps every argument of one statsItem call and, when Compose
 * re-runs the scope, calls statsItem again with those arguments and a refreshed change mask.
 */
package beldefen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PainterCardWrapper implements Function2 {
    public final String title;
    public final int iconRes;
    public final long color;
    public final Painter painter;
    public final Function1 onClick;
    public final Modifier modifier;
    public final Function0 onBack;
    public final int changedFlags;

    public PainterCardWrapper(String title, int iconRes, long color, Painter painter, Function1 onClick, Modifier modifier, Function0 onBack, int changedFlags) {
        this.title = title;
        this.iconRes = iconRes;
        this.color = color;
        this.painter = painter;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The change mask passed in is only checked for null by the cast; the captured
        // changedFlags drives the call instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // OR-ing 1 sets the force bit so the replayed statsItem is not skipped, and
        // updateChangedFlags then adapts the remaining bits for the re-run. For example,
        // changedFlags 6 becomes 7 before that adjustment.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BeldeFenStatsScreenKt.statsItem(
                title, iconRes, color, painter, onClick, modifier, onBack, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
