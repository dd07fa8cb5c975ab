/*
 * Builds a table the size of UnitType's constant list for switch statements. Slot 0 maps to case 1
 * and slot 1 to case 2. Every other slot, and any slot whose write hits a NoSuchFieldError, stays
 * 0.
 */
package app.mapper;

import app.model.UnitType;
import app.model.UnitTypeCompanion;

public abstract class UnitSwitchMap {
    public static final int[] $SwitchMap$app$model$UnitType;

    static {
        int[] values = new int[UnitType.values().length];
        try {
            UnitTypeCompanion companion = UnitType.Companion;
            values[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UnitTypeCompanion companion = UnitType.Companion;
            values[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$UnitType = values;
    }
}
