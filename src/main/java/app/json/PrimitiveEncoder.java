/*
 * Writes a String (kind 0) or a Boolean (every other kind) as a bare JSON value through a
 * ValueContext.
 */
package app.json;

import encoding.ValueContext;
import encoding.ValueSerializer;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueSerializer {

    public final int kind;

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    @Override // encoding.ValueSerializer
    public final void encode(Object obj, Object target) throws IOException {

        // A value of the wrong type for the kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ValueContext) target).add((String) obj);
                return;
            default:
                ((ValueContext) target).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
