/*
 * Builds three shared NumberField constants once, when the class is initialised, each over its own
 * singleton accessor.
 */
package app.model;

import format.NumberField;
import format.PropertyAccessor;

public abstract class Codecs {
    public static final NumberField HOURS_FIELD;
    public static final NumberField MINUTES_FIELD;
    public static final NumberField SECONDS_FIELD;

    static {
        // A single holder instance is passed to all three fields.
        SchemaHolder holder = new SchemaHolder();
        PropertyAccessor hoursAccessor = new PropertyAccessor(DialogContentTwentyThree.INSTANCE);
        HOURS_FIELD = new NumberField(hoursAccessor, 0, 18, holder, 8);
        PropertyAccessor minutesAccessor = new PropertyAccessor(ActivityContent.INSTANCE);
        MINUTES_FIELD = new NumberField(minutesAccessor, 0, 59, holder, 8);
        PropertyAccessor secondsAccessor = new PropertyAccessor(DialogContentTwentyTwo.INSTANCE);
        SECONDS_FIELD = new NumberField(secondsAccessor, 0, 59, holder, 8);
    }
}
