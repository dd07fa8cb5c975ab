/*
 * Exposes the single NarratorSerializer instance as the serializer for Narrator values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BlockSerializers {
    @NotNull
    public final KSerializer<Narrator> serializer() {
        return NarratorSerializer.INSTANCE;
    }
}
