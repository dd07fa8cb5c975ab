/*
 * Exposes the single TextStyleSerializer instance as the serializer for TextStyle2 values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ReadingSerializers {
    @NotNull
    public final KSerializer<TextStyle2> serializer() {
        return TextStyleSerializer.INSTANCE;
    }
}
