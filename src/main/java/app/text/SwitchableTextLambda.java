/*
 * Function2 that calls one of two animatedText composables with the same captured arguments,
 * chosen by $actionRecyclerAdapter. Both branches unbox the Integer argument without using it.
 * Both also set bit 0 of $$changed before updateChangedFlags, so the target composable runs
 * instead of skipping.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import beldefen.BeldeFenStatsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableTextLambda implements Function2 {
    public final int $$changed;
    public final Function1 $onValueChange;
    public final long $backgroundColor;
    public final Modifier $modifier;
    public final TextStyle $textStyle;
    public final int $actionRecyclerAdapter;
    public final int $fillMaxWidth;

    /**
     * Constructor parameters map by position: i3 becomes the selector $actionRecyclerAdapter, i
     * becomes the first call argument $fillMaxWidth, and i2 becomes the changed flags.
     */
    public SwitchableTextLambda(int i, Modifier modifier, Function1 onValueChange, long backgroundColor, TextStyle textStyle, int i2, int i3) {
        this.$actionRecyclerAdapter = i3;
        this.$fillMaxWidth = i;
        this.$modifier = modifier;
        this.$onValueChange = onValueChange;
        this.$backgroundColor = backgroundColor;
        this.$textStyle = textStyle;
        this.$$changed = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Only 0 selects TagApiModelSerializer; every other value falls through to
        // BeldeFenStatsScreenKt.
        switch (this.$actionRecyclerAdapter) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, stored flags of 6 become 7 before the update, which forces the call
                // to run.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TagApiModelSerializer.animatedText(this.$fillMaxWidth, this.$modifier, this.$onValueChange, this.$backgroundColor, this.$textStyle, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The arguments are exactly the same as in the first branch; only the target
                // composable differs.
                BeldeFenStatsScreenKt.animatedText(this.$fillMaxWidth, this.$modifier, this.$onValueChange, this.$backgroundColor, this.$textStyle, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
