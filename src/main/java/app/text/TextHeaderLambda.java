/*
 * Function2 that calls SelectableTextView.SelectableText again, using the captured text, style,
 * modifier and two ComposableSlot values, plus the Composer it receives. It keeps three ints.
 * $$changed and $$default each go through updateChangedFlags, with bit 0 forced only on the first.
 * $$defaultMask is passed unchanged.
 */
package app.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import slots.ComposableSlot;

public final class TextHeaderLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $$defaultMask;
    public final ComposableSlot $visible;
    public final ComposableSlot $animatedVisibility;
    public final Modifier $modifier;
    public final TextStyle $style;
    public final String $text;

    /**
     * bitMask, length and defaultMask map to $$changed, $$default and $$defaultMask, in that
     * order.
     */
    public TextHeaderLambda(String text, TextStyle style, Modifier modifier, ComposableSlot visible, ComposableSlot animatedVisibility, int bitMask, int length, int defaultMask) {
        this.$text = text;
        this.$style = style;
        this.$modifier = modifier;
        this.$visible = visible;
        this.$animatedVisibility = animatedVisibility;
        this.$$changed = bitMask;
        this.$$default = length;
        this.$$defaultMask = defaultMask;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Unlike $$changed, $$default gets no force bit, and $$defaultMask skips the update
        // entirely.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        SelectableTextView.SelectableText(this.$text, this.$style, this.$modifier, this.$visible, this.$animatedVisibility, composer, changedFlags, defaultFlags, this.$$defaultMask);
        return Unit.INSTANCE;
    }
}
