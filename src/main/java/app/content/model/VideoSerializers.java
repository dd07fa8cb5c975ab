/*
 * Exposes the single VerseBlockSerializer instance as the serializer for VerseBlock values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class VideoSerializers {
    @NotNull
    public final KSerializer<VerseBlock> serializer() {
        return VerseBlockSerializer.INSTANCE;
    }
}
