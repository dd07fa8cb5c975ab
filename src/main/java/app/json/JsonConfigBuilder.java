/*
 * Collects the encoder maps a JSON writer needs. The constructor registers value encoders for
 * String, Boolean and Date. register adds object encoders, and each put goes with a remove from
 * the other map so a class stays in a single map.
 */
package app.json;

import encoding.ObjectSerializer;

import java.util.Date;
import java.util.HashMap;

import registry.EncoderRegistry;

public final class JsonConfigBuilder implements EncoderRegistry {

    /**
     * Shared kind 0 EntryEncoder; it throws for any type it is given.
     */
    public static final EntryEncoder FALLBACK_ENCODER = new EntryEncoder(0);
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final EntryEncoder fallbackEncoder;
    public boolean ignoreNullValues;
    public static final PrimitiveEncoder STRING_ENCODER = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder BOOLEAN_ENCODER = new PrimitiveEncoder(1);
    public static final ArticlePreviewApiModelSerializer DATE_ENCODER = new ArticlePreviewApiModelSerializer();

    public JsonConfigBuilder() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.fallbackEncoder = FALLBACK_ENCODER;
        this.ignoreNullValues = false;
        // Removing after each put keeps the two maps disjoint for these three types.
        valueEncoders.put(String.class, STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    @Override // registry.EncoderRegistry
    public final EncoderRegistry register(Class clazz, ObjectSerializer encoder) {
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }
}
