/*
 * Captures one AppScaffold call, with its modifier, flags value, three booleans, content and shape
 * lambdas, and both flag integers, so that invoke can replay it on any Composer. The integer
 * passed to invoke is cast only as a type check and then ignored.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public final Modifier modifier;
    public final long flags;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean clip;
    public final Function2 content;
    public final Function3 shape;
    public final int changedBits;
    public final int extraFlags;

    public ToolbarLambda(Modifier modifier, long flags, boolean enabled, boolean expanded, boolean clip,
            Function2 content, Function3 shape, int changedBits, int extraFlags) {
        this.modifier = modifier;
        this.flags = flags;
        this.enabled = enabled;
        this.expanded = expanded;
        this.clip = clip;
        this.content = content;
        this.shape = shape;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // ORing 1 forces the replay to execute. For example, stored bits 8 become 9 before
        // updateChangedFlags, and extraFlags goes through unchanged, so the same parameters fall
        // back to defaults.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        AppScaffoldKt.AppScaffold(modifier, flags, enabled, expanded, clip, content, shape, composer,
                updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
