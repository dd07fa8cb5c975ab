/*
 * Exposes the single VerseSerializer instance as the serializer for Verse values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ImageSerializers {
    @NotNull
    public final KSerializer<Verse> serializer() {
        return VerseSerializer.INSTANCE;
    }
}
