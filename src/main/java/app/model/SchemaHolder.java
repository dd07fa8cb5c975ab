/*
 * Wraps one PropertyAccessor over Highlight.INSTANCE.
 */
package app.model;

import format.PropertyAccessor;

public final class SchemaHolder {
    public final PropertyAccessor accessor = new PropertyAccessor(Highlight.INSTANCE);
}
