/*
 * Adapts IndicationKt.b to a Function3 over a Modifier, a Composer and an Integer, supplying the
 * same indication and interaction source on every call.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class d0_2 implements Function3 {
    public final Indication indication;
    public final InteractionSource interactionSource;

    /**
     * The constructor takes the interaction source first, while invoke passes the indication first
     * to IndicationKt.b.
     */
    public d0_2(InteractionSource interactionSource, Indication indication) {
        this.indication = indication;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        return IndicationKt.b(this.indication, this.interactionSource, modifier, composer, intValue);
    }
}
