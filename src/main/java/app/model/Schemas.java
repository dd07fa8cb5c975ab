/*
 * Two shared field definitions built once, from the DateAccessor and TimeAccessor singletons.
 */
package app.model;

import format.GenericField;
import format.NumberField;
import format.PropertyAccessor;

public abstract class Schemas {

    public static final GenericField DATE_SCHEMA = new GenericField(new PropertyAccessor(DateAccessor.INSTANCE), null, 14);
    public static final NumberField TIME_SCHEMA = new NumberField(new PropertyAccessor(TimeAccessor.INSTANCE), 1, 12, null, 56);
}
