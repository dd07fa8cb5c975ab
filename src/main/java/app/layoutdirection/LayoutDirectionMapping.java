/*
 * Builds a lookup table, filled once when the class loads, that maps each LayoutDirection ordinal
 * to a small case number: Ltr to 1 and Rtl to 2.
 */
package app.layoutdirection;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionMapping {
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        // The table is sized from the runtime enum, so any constant without an entry keeps the
        // default 0.
        int[] arrn = new int[LayoutDirection.values().length];
        // Constants missing from the runtime enum are skipped.
        try {
            arrn[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arrn[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = arrn;
    }
}
