/*
 * Exposes the single BibleReaderStateSerializer instance as the serializer for BibleReaderState
 * values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProfileSerializers {
    @NotNull
    public final KSerializer<BibleReaderState> serializer() {
        return BibleReaderStateSerializer.INSTANCE;
    }
}
