/*
 * Captures every argument of one DottedLine call so the call can be replayed. Each invoke re-runs
 * DottedLine with the stored modifier, colours, style, sizes and flags on the given Composer. The
 * second invoke argument is only cast to Integer, which throws if it is null or another type, and
 * is otherwise ignored.
 */
package app.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContainerLambda implements Function2 {
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final DottedLineStyle icon;
    public final float iconSize;
    public final float spacing;
    public final float elevation;
    public final long textColor;
    public final float fontSize;
    public final int changedBits;
    public final int extraFlags;

    public ContainerLambda(Modifier modifier, long containerColor, long contentColor, DottedLineStyle icon,
            float iconSize, float spacing, float elevation, long textColor, float fontSize, int changedBits,
            int extraFlags) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.icon = icon;
        this.iconSize = iconSize;
        this.spacing = spacing;
        this.elevation = elevation;
        this.textColor = textColor;
        this.fontSize = fontSize;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Setting bit 0 marks the replayed call as forced, so it executes instead of skipping. For
        // example, stored bits 6 become 7 before updateChangedFlags adjusts them for the replay.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The arguments go back in the same order they were captured, and extraFlags is passed
        // unchanged, so the replay picks the same defaulted parameters as the first call.
        DottedLineKt.DottedLine(modifier, containerColor, this.contentColor, icon, iconSize, spacing, elevation,
                textColor, fontSize, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
