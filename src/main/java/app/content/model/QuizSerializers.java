/*
 * Exposes the single ThumbnailSerializer instance as the serializer for Thumbnail values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class QuizSerializers {
    @NotNull
    public final KSerializer<Thumbnail> serializer() {
        return ThumbnailSerializer.INSTANCE;
    }
}
