/*
 * Exposes the single TextBlockSerializer instance as the serializer for TextBlock values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class VerseSerializers {
    @NotNull
    public final KSerializer<TextBlock> serializer() {
        return TextBlockSerializer.INSTANCE;
    }
}
