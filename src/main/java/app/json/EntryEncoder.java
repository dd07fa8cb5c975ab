/*
 * Serializer selected by kind: kind 1 writes a Map.Entry as an object with key and value fields,
 * and every other kind rejects the value.
 */
package app.json;

import descriptors.MapEntryFields;

import encoding.EncodeException;
import encoding.ObjectContext;
import encoding.ObjectSerializer;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ObjectSerializer {

    public final int kind;

    public EntryEncoder(int i) {
        this.kind = i;
    }

    @Override // encoding.ObjectSerializer
    public final void encode(Object obj, Object target) throws IOException {
        // An Integer under kind 0 throws "Couldn't find encoder for type java.lang.Integer".
        switch (this.kind) {
            case 0:
                throw new EncodeException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                // Only an ObjectContext can be the target for kind 1; anything else throws
                // ClassCastException.
                ObjectContext context = (ObjectContext) target;
                context.add(MapEntryFields.KEY, entry.getKey());
                context.add(MapEntryFields.VALUE, entry.getValue());
                return;
            }
            default:
                throw new EncodeException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
