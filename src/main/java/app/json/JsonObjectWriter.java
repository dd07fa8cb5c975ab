/*
 * Writes Java objects as JSON through Android's JsonWriter, acting as both the object context and
 * the value context that encoders call back into. writeValue chooses the form by checking in this
 * order: null, Number, arrays, Collection, Map, registered object encoder, registered value
 * encoder, enum, fallback encoder. Object encoders add fields through the add(Field, ...) methods
 * and writeField, and those recurse into writeValue for nested values. A shared active flag guards
 * every write.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.EncodeException;
import encoding.Field;
import encoding.ObjectContext;
import encoding.ObjectSerializer;
import encoding.ValueContext;
import encoding.ValueSerializer;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectWriter implements ObjectContext, ValueContext {

    public final JsonWriter writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectSerializer fallbackEncoder;
    /**
     * Set to true in the constructor and never changed here, so ensureActive passes.
     */
    public final boolean active;
    public final boolean ignoreNullValues;

    /**
     * The maps and fallback come from the caller, for example the fields of JsonConfigBuilder.
     */
    public JsonObjectWriter(Writer writer, HashMap objectEncoderMap, HashMap valueEncoderMap, EntryEncoder entryEncoder, boolean ignoreNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoderMap;
        this.valueEncoders = valueEncoderMap;
        this.fallbackEncoder = entryEncoder;
        this.ignoreNullValues = ignoreNulls;
    }

    @Override // encoding.ValueContext
    public final ValueContext add(String str) throws IOException {
        ensureActive();
        writer.value(str);
        return this;
    }

    @Override // encoding.ObjectContext
    public final ObjectContext add(Field field, long j) throws IOException {
        String str = field.name;
        ensureActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }

    @Override // encoding.ObjectContext
    public final ObjectContext add(Field field, int i) throws IOException {
        String str = field.name;
        ensureActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(i);
        return this;
    }

    @Override // encoding.ObjectContext
    public final ObjectContext add(Field field, double d) throws IOException {
        String str = field.name;
        ensureActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(d);
        return this;
    }

    @Override // encoding.ObjectContext
    public final ObjectContext add(Field field, boolean z) throws IOException {
        String str = field.name;
        ensureActive();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    @Override // encoding.ObjectContext
    public final ObjectContext add(Field field, Object obj) throws IOException {
        writeField(obj, field.name);
        return this;
    }

    @Override // encoding.ValueContext
    public final ValueContext add(boolean z) throws IOException {
        ensureActive();
        writer.value(z);
        return this;
    }

    /**
     * Numbers, collections and maps are handled before any encoder lookup, so an encoder
     * registered for Integer or ArrayList is never used.
     */
    public final JsonObjectWriter writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = writer;
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
            } else {
                // Arrays return early, so the checks for collections and encoders below never see
                // them.
                if (obj.getClass().isArray()) {
                    if (obj instanceof byte[]) {
                        byte[] bytes = (byte[]) obj;
                        ensureActive();
                        // Base64 flag 2 is NO_WRAP, so bytes {1,2,3} become the single string
                        // "AQID".
                        jsonWriter.value(Base64.encodeToString(bytes, 2));
                    } else {
                        // Primitive arrays are written element by element; boxed and object arrays
                        // recurse, so nested values go through the full dispatch.
                        jsonWriter.beginArray();
                        if (obj instanceof int[]) {
                            for (int i : (int[]) obj) {
                                jsonWriter.value(i);
                            }
                        } else if (obj instanceof long[]) {
                            for (long j : (long[]) obj) {
                                ensureActive();
                                jsonWriter.value(j);
                            }
                        } else if (obj instanceof double[]) {
                            for (double d : (double[]) obj) {
                                jsonWriter.value(d);
                            }
                        } else if (obj instanceof boolean[]) {
                            for (boolean z : (boolean[]) obj) {
                                jsonWriter.value(z);
                            }
                        } else if (obj instanceof Number[]) {
                            for (Number number : (Number[]) obj) {
                                writeValue(number);
                            }
                        } else {
                            // Every array type not matched above is cast to Object[].
                            for (Object element : (Object[]) obj) {
                                writeValue(element);
                            }
                        }
                        jsonWriter.endArray();
                    }
                    return this;
                }
                if (obj instanceof Collection) {
                    jsonWriter.beginArray();
                    for (Object element : (Collection) obj) {
                        writeValue(element);
                    }
                    jsonWriter.endArray();
                } else if (obj instanceof Map) {
                    jsonWriter.beginObject();
                    // Every entry becomes a named field, so null values follow the
                    // ignoreNullValues rule.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                        Object key = entry.getKey();
                        try {
                            writeField(entry.getValue(), (String) key);
                        } catch (ClassCastException e) {
                            throw new EncodeException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                        }
                    }
                    jsonWriter.endObject();
                } else {
                    // Lookup uses the exact runtime class, so a subclass does not inherit an
                    // encoder registered for its parent.
                    ObjectSerializer objectEncoder = (ObjectSerializer) this.objectEncoders.get(obj.getClass());
                    if (objectEncoder != null) {
                        jsonWriter.beginObject();
                        // The encoder writes fields into this context between the braces written
                        // here.
                        objectEncoder.encode(obj, this);
                        jsonWriter.endObject();
                    } else {
                        ValueSerializer valueEncoder = (ValueSerializer) valueEncoders.get(obj.getClass());
                        if (valueEncoder != null) {
                            // A value encoder writes a bare value with no surrounding braces.
                            valueEncoder.encode(obj, this);
                        } else if (obj instanceof Enum) {
                            // A ProtoEnum is written as its number; any other enum is written as
                            // its constant name.
                            if (obj instanceof ProtoEnum) {
                                int number2 = ((ProtoEnum) obj).getNumber();
                                ensureActive();
                                jsonWriter.value(number2);
                            } else {
                                String name = ((Enum) obj).name();
                                ensureActive();
                                jsonWriter.value(name);
                            }
                        } else {
                            // An EntryEncoder of kind 0 throws at this point, after the opening
                            // brace has been written.
                            jsonWriter.beginObject();
                            fallbackEncoder.encode(obj, this);
                            jsonWriter.endObject();
                        }
                    }
                }
            }
        }
        return this;
    }

    /**
     * With ignoreNullValues a null field is left out completely; without it, field "a" holding
     * null is written as "a": null.
     */
    public final JsonObjectWriter writeField(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            writer.name(str);
        } else {
            ensureActive();
            JsonWriter jsonWriter = writer;
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
        }
        writeValue(obj);
        return this;
    }

    /**
     * Every write path calls this check first.
     */
    public final void ensureActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

}
