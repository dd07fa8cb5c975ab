/*
 * Exposes the single AudioSerializer instance as the serializer for Audio values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ChapterSerializers {
    @NotNull
    public final KSerializer<Audio> serializer() {
        return AudioSerializer.INSTANCE;
    }
}
