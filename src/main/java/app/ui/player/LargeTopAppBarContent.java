/*
 * Restart callback for LessonToolbar that holds every argument of one toolbar call and replays
 * that call when the runtime recomposes the toolbar's scope. The arguments are three colours, two
 * click callbacks, a modifier, an enabled flag, a scroll behaviour, a content lambda and two flag
 * words. Nothing is recomputed here: the toolbar redraws with exactly the values it had last time.
 */
package app.ui.player;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LargeTopAppBarContent implements Function2 {
    public final long containerColor;
    public final long titleContentColor;
    public final long actionsIconContentColor;
    public final Function0 onNavigationClick;
    public final Modifier modifier;
    public final boolean isEnabled;
    public final Function0 onActionClick;
    public final TopAppBarScrollBehavior scrollBehavior;
    public final Function2 content;
    public final int changedFlags;
    public final int extraFlags;

    public LargeTopAppBarContent(long j, long j2, long j3, Function0 function0, Modifier modifier, boolean z, Function0 function02, TopAppBarScrollBehavior topAppBarScrollBehavior, Function2 function2, int i, int i2) {
        this.containerColor = j;
        this.titleContentColor = j2;
        this.actionsIconContentColor = j3;
        this.onNavigationClick = function0;
        this.modifier = modifier;
        this.isEnabled = z;
        this.onActionClick = function02;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.content = function2;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // Only changedFlags gets bit 0 set and goes through updateChangedFlags; extraFlags is
        // passed on untouched as the last argument.
        LessonToolbarKt.LessonToolbar(this.containerColor, this.titleContentColor, this.actionsIconContentColor, this.onNavigationClick, this.modifier, this.isEnabled, this.onActionClick, this.scrollBehavior, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
