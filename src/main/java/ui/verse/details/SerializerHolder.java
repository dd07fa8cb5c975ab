/*
 * Returns the single VerseDetailsArgsSerializer instance as the kotlinx serializer for
 * VerseDetailsArgs.
 */
package ui.verse.details;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final KSerializer<VerseDetailsArgs> serializer() {
        return VerseDetailsArgsSerializer.INSTANCE;
    }
}
