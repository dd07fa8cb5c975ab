/*
 * Replays one of two quote-option composables as a Compose (Composer, Int) function: QuoteV3Option
 * for kind 0 and QuoteOptionRow for any other kind. Each call passes the stored modifier, the
 * selected and visible flags and the click callback, along with the adjusted changed flags.
 */
package ui.onboarding.quotes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentComposeLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean visible;
    public final Function1 onClick;
    public final int changed;

    /**
     * The arguments come in a different order from the fields: changed flags first, then kind,
     * modifier, callback, selected and visible.
     */
    public ComponentComposeLambda(int i, int kind, Modifier modifier, Function1 function1, boolean z, boolean z2) {
        this.kind = kind;
        this.modifier = modifier;
        this.selected = z;
        this.visible = z2;
        this.onClick = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer is cast inside each branch, so an argument of the wrong type fails only
        // when this function is invoked.
        switch (this.kind) {
            case 0: {
                ((Integer) obj2).intValue();
                // Bit 0 is forced on, so changed 0 becomes 1, before the flags go through
                // updateChangedFlags.
                int i = this.changed | 1;
                QuoteMindWanderingKt.QuoteV3Option(this.modifier, this.selected, this.visible, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).intValue();
                // The same flag adjustment applies here; for example, changed 2 becomes 3.
                int i = this.changed | 1;
                QuoteOptionRowKt.QuoteOptionRow(this.modifier, this.selected, this.visible, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i));
                return Unit.INSTANCE;
            }
        }
    }
}
